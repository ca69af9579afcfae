/*
 * Builds the request for the returnShow endpoint for one show id, sending the session token with
 * it. A non-empty reply is parsed into a ShowDetailResponse. All keys and the path are private
 * constants, so callers only see the constructor and the overrides.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.ShowDetailResponse;

import org.json.JSONException;

public class ReturnShowQuery extends BaseRequest
{
    private static final String QUERY_NAME = "GetShowDetailQuery";
    private static final String ID_KEY = "id";
    private static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Show/returnShow";

    /**
     * params lists id before token, while the constructor adds token first.
     */
    private String[] params = new String[]{ID_KEY, "token"};

    public ReturnShowQuery(int showId)
    {
        // The token is captured from UserSession when the query is created.
        addParam("token",  UserSession.getInstance().getToken());
        // showId is an int and is sent under the key id unchanged.
        addParam(ID_KEY, showId);
    }

    @Override
    protected String queryName()
    {
        return QUERY_NAME;
    }

    @Override
    protected String[] paramKeys()
    {
        return params;
    }

    @Override
    protected String[] fileKeys()
    {
        return null;
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException
    {
        // A null or empty reply returns null; a malformed non-empty one raises the declared
        // JSONException.
        if(TextUtils.isEmpty(response))
        {
            return null;
        }
        ShowDetailResponse showResponse = new ShowDetailResponse(response);
        return showResponse;
    }

    @Override
    protected String apiPath() {
        return PATH;
    }
}
