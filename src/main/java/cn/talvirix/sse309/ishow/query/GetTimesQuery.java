/*
 * Builds the request for the list of time slots, sending only the session token. parseResponse
 * turns a non-empty reply into a TimeSlotsResponse. The query takes no arguments, so every
 * instance differs only in the token captured when it is created.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.TimeSlotsResponse;

import org.json.JSONException;

public class GetTimesQuery extends BaseRequest
{
    public static final String TOKEN_KEY = "token";
    public static final String GROUP_ID_KEY = "groupId";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Show/getTimes";

    private String query = "GetTimeQuery";
    private String[] params = new String[] { TOKEN_KEY } ;

    public GetTimesQuery()
    {
        // The token is the only parameter and is read from UserSession during construction.
        addParam("token",  UserSession.getInstance().getToken());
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
        // A null or empty reply returns null; a non-empty one is handed to TimeSlotsResponse, and
        // any JSONException propagates.
        if (TextUtils.isEmpty(response))
        {
            return null;
        }
        TimeSlotsResponse res = new TimeSlotsResponse(response);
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
