/*
 * Sends the session token and an integer type to the isPay route, and parses a non-empty reply
 * into a PayStatusResponse. The constructor adds both values, and the framework reads the path,
 * the query name and the required names from the overrides.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.PayStatusResponse;

import org.json.JSONException;

public class IsPayRequest extends BaseRequest{

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/User/isPay";//链接
    private static final String TYPE_KEY = "type";
    private String queryName = "CanPublishTextQuery";

    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = {"token", TYPE_KEY};

    /**
     * 必须传入的参数
     * token 用户token
     * @param type 类型
     */
    public IsPayRequest(int type) {
        addParam("token", UserSession.getInstance().getToken());
        // type is passed as the caller's int with no check on its value here, so any number
        // reaches the server unchanged.
        addParam(TYPE_KEY, type);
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
                new PayStatusResponse(response);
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
