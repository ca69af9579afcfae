/*
 * Builds the request for a user's shows: the token and lastId are required parameters, and groupId
 * is added as an optional one. paramKeys lists only the two required keys, while fileKeys returns
 * the groupId key. This mirrors the split between addParam and addOptionalParam in the
 * constructor. A non-empty reply becomes a ShowListResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.ShowListResponse;

import org.json.JSONException;

public class GetUserShowsQuery extends BaseRequest
{
    public static final String TOKEN_KEY = "token";
    public static final String LAST_ID_KEY = "lastId";
    public static final String GROUP_ID_KEY = "groupId";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Plate/getUserShows";

    private String query = "LoginQuery";
    private String[] params = new String[] { TOKEN_KEY, LAST_ID_KEY } ;
    /**
     * Holds the key the constructor adds through addOptionalParam; fileKeys returns it.
     */
    private String[] groupParams =  new String[] { GROUP_ID_KEY };

    public GetUserShowsQuery(int lastId, int groupId)
    {
        addParam("token",  UserSession.getInstance().getToken());
        addParam("lastId", lastId);
        // groupId is an int, so it can never be null; it is always handed to addOptionalParam,
        // whatever its value.
        addOptionalParam(GROUP_ID_KEY, groupId);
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
        // Null or zero-length input yields null; otherwise the raw text is wrapped in
        // ShowListResponse.
        if (TextUtils.isEmpty(response))
        {
            return null;
        }
        ShowListResponse res = new ShowListResponse(response);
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
        return groupParams;
    }
}
