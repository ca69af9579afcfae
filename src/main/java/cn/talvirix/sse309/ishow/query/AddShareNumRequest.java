/*
 * Sends a show ID and the current session token to the addShareNum route. The constructor fills
 * both values, and the framework takes the path, query name and required names from the overrides.
 * A null or empty reply gives null; anything else is parsed into a UserRoleResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.UserRoleResponse;

import org.json.JSONException;

public class AddShareNumRequest extends BaseRequest {

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Show/addShareNum";//链接
    public static final String SHOW_ID_KEY = "showId";//展览ID
    private String queryName = "AddShareNumQuery"; //用于标识请求，在网络框架中用到
    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = {"token", SHOW_ID_KEY};

    /**
     * 必须传入的参数
     * @param showId 展览ID
     */
    public AddShareNumRequest(int showId) {
        // The token is read from the UserSession singleton once, here, so the request carries
        // whatever token was current when it was built.
        addParam("token", UserSession.getInstance().getToken());
        addParam(SHOW_ID_KEY, showId);
    }

    @Override
    protected String[] getParamNames() {
        return this.paramNames;
    }

    @Override
    protected String getQueryName() {
        return queryName;
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException{
        return TextUtils.isEmpty(response) ? null :
                new UserRoleResponse(response);
    }

    @Override
    protected String getUrl() {
        return URL_PATH;
    }

    @Override
    protected String[] getFileParamNames() {
        return null;
    }
}
