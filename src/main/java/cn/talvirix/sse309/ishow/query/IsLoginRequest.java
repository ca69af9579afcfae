/*
 * Sends the stored session token alone to the isLogin route. The constructor adds the token, and
 * the overrides give the framework its path, query name and the one required name. A non-empty
 * reply is parsed into a UserInfoResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.UserInfoResponse;

import org.json.JSONException;

public class IsLoginRequest extends BaseRequest{

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/User/isLogin";//链接
    private String queryName = "TokenIsQualifiedQuery";

    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = {"token"};

    /**
     * 必须传入的参数
     * 用户token
     */
    public IsLoginRequest() {
        addParam("token", UserSession.getInstance().getToken());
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
        // A null or "" reply returns null, so callers must check for null before reading any
        // result.
        return TextUtils.isEmpty(response) ? null :
                new UserInfoResponse(response);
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
