/*
 * Builds the request for hot shows, carrying the session token and an int lastId. The constructor
 * fills both parameters, paramKeys names them in the same order, and parseResponse turns a
 * non-empty reply into a HotShowListResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.HotShowListResponse;

import org.json.JSONException;

public class GetHotShowsQuery extends BaseRequest
{
    public static final String TOKEN_KEY = "token";
    public static final String LAST_ID_KEY = "lastId";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Plate/getHotShows";

    private String query = "HomePageQuery";
    private String[] params = new String[] { TOKEN_KEY, LAST_ID_KEY } ;

    public GetHotShowsQuery(int lastId)
    {
        // The token is fetched from UserSession at construction time, not when the request is
        // sent.
        addParam("token",  UserSession.getInstance().getToken());
        // lastId is passed through unchanged, with no default or bounds check.
        addParam("lastId", lastId);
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
        // A null or zero-length reply gives null; otherwise the reply text goes straight to the
        // HotShowListResponse constructor.
        if (TextUtils.isEmpty(response))
        {
            return null;
        }
        HotShowListResponse res = new HotShowListResponse(response);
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
