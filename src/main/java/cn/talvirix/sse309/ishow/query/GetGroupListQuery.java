/*
 * Builds the request for a list of groups of one type, sending the session token and the type
 * number. The reply is parsed into a GroupListResponse. No files or optional keys are involved, so
 * fileKeys returns null.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.GroupListResponse;

import org.json.JSONException;

public class GetGroupListQuery extends BaseRequest
{
    public static final String TOKEN_KEY = "token";
    public static final String TYPE_KEY = "type";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Group/getGroupList";

    private String query = "ChannleListQuery";
    private String[] params = new String[] { TOKEN_KEY, TYPE_KEY } ;

    public GetGroupListQuery(int type)
    {
        addParam("token", UserSession.getInstance().getToken());
        // type is sent exactly as given; nothing here checks its range.
        addParam("type", type);
    }

        @Override
    protected String[] paramKeys()
    {
        return params;
    }

    @Override
    protected String queryName()
    {
        return query;
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException
    {
        // A null or empty reply returns null rather than a GroupListResponse; any JSONException
        // from parsing a non-empty reply reaches the caller, as the signature declares.
        if (TextUtils.isEmpty(response))
        {
            return null;
        }
        GroupListResponse res = new GroupListResponse(response);
        return res;
    }

    @Override
    protected String apiPath()
    {
        return PATH;
    }

    @Override
    protected String[] fileKeys()
    {
        return null;
    }
}
