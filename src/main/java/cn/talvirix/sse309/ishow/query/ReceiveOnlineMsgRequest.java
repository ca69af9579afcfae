/*
 * Sends only the session token to the ReceiveOnlineMsg route and parses a non-empty reply into a
 * ResultResponse. The constructor adds the token, and the framework reads the path, the query name
 * and the single required name from the overrides. Each send carries whatever token was stored
 * when the request was built.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.ResultResponse;

import org.json.JSONException;

public class ReceiveOnlineMsgRequest extends BaseRequest{

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/OnlineUser/ReceiveOnlineMsg";
    private String queryName = "TimerQuery";

    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = {"token"};

    /**
     * 必须传入的参数
     * token 用户token
     */
    public ReceiveOnlineMsgRequest() {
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
        // A null or "" reply returns null and is never handed to ResultResponse.
        return TextUtils.isEmpty(response) ? null :
                new ResultResponse(response);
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
