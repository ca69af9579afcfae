/*
 * Posts a start time, an end time and the session token to the addTimes route. Both time strings
 * go through unchanged, so their format is whatever the caller passes. After the constructor adds
 * the three values, the overrides give the framework the path, query name and required names. A
 * reply is parsed into a UserBindingResponse unless it is null or empty.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.UserBindingResponse;

import org.json.JSONException;

public class AddTimesRequest extends BaseRequest {

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Show/addTimes";//链接
    public static final String START_TIME_KEY = "startTime";//开始时间
    public static final String END_TIME_KEY = "endTime";//结束时间
    private String queryName = "AddTimeQuery"; //用于标识请求，在网络框架中用到
    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = {"token", START_TIME_KEY, END_TIME_KEY};

    /**
     * 必须传入的参数
     * @param startTime 展览开始时间
     * @param endTime 展览结束时间
     */
    public AddTimesRequest(String startTime, String endTime) {
        addParam("token", UserSession.getInstance().getToken());
        addParam(START_TIME_KEY, startTime);
        addParam(END_TIME_KEY, endTime);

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
        // A null or "" reply returns null, so a caller must check for null before using the
        // result.
        return TextUtils.isEmpty(response) ? null :
                new UserBindingResponse(response);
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
