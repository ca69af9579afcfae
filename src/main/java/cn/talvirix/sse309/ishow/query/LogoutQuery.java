/*
 * Builds the logout request, which carries the token the caller passes in rather than one read
 * from UserSession. A non-empty reply becomes a MessageResponse. Its path points to a different
 * interface module from most queries here.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.MessageResponse;

import org.json.JSONException;

public class LogoutQuery extends BaseRequest{
    private static final String QUERY_NAME = "LogoutQuery";
    public static final String TOKEN_KEY = "token";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceUser_wt/User/logout";

    private String[] params = new String[]{TOKEN_KEY};

    /**
     * This constructor adds no parameters at all, so a query built with it sends no token.
     */
    public LogoutQuery()
    {

    }

    public LogoutQuery(String token)
    {
        // The token is taken from the argument as given, so it may differ from the current
        // session's token.
        addParam(TOKEN_KEY, token);
    }

    @Override
    protected String queryName() {
        return QUERY_NAME;
    }

    @Override
    protected String[] paramKeys() {
        return params;
    }

    @Override
    protected String[] fileKeys() {
        return null;
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException {
        // A null or zero-length reply yields null instead of a MessageResponse.
        if(TextUtils.isEmpty(response))
        {
            return null;
        }
        MessageResponse msgResponse = new MessageResponse(response);
        return msgResponse;
    }

    @Override
    protected String apiPath() {
        return PATH;
    }
}
