/*
 * Sends the session token to the home-page endpoint and wraps a non-empty reply in a
 * HomePageInfoResponse. The path points to a different interface module from most queries here.
 * The class takes no arguments and uploads nothing.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.HomePageInfoResponse;

import org.json.JSONException;

/**
 * Http query for home page info
 */
public class HomePageInfoQuery extends BaseRequest
{
    public static final String TOKEN_KEY = "token";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceHome/Home/GetHomepageInfo";

    private String query = "HomePageQuery";
    private String[] params = new String[] { TOKEN_KEY } ;

    public HomePageInfoQuery()
    {
        // The token is captured from UserSession when the query is built, so it reflects the
        // session at that moment.
        addParam("token", UserSession.getInstance().getToken());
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
        // TextUtils.isEmpty covers both null and zero length, so either returns null rather than
        // an empty HomePageInfoResponse.
        if (TextUtils.isEmpty(response))
        {
            return null;
        }
        HomePageInfoResponse res = new HomePageInfoResponse(response);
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
