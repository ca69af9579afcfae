/*
 * Removes one time entry by its integer ID and sends it with the session token. The constructor
 * stores both values, and the framework reads the path, the query name and the required names
 * token and timeId from the overrides. A non-empty reply is parsed into a UserPreferenceResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.UserPreferenceResponse;

import org.json.JSONException;

public class DeleteTimesRequest extends BaseRequest {

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Show/deleteTimes";//链接
    public static final String TIME_ID_KEY = "timeId";//时间ID
    /**
     * AddTimesRequest and UpdateTimesRequest use this same query name string, so the name alone
     * does not tell those three requests apart.
     */
    private String queryName = "AddTimeQuery"; //用于标识请求，在网络框架中用到
    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = {"token", TIME_ID_KEY};

    /**
     * 必须传入的参数
     * @param timeId 时间ID
     */
    public DeleteTimesRequest(int timeId) {
        addParam("token", UserSession.getInstance().getToken());
        addParam(TIME_ID_KEY, timeId);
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
                new UserPreferenceResponse(response);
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
