/*
 * Sends a time ID, new start and end strings and the session token to the updateTimes route. The
 * constructor adds the four values, and the framework reads the path, the query name and the
 * required names from the overrides. A non-empty reply is parsed into a UserAccountResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.UserAccountResponse;

import org.json.JSONException;

public class UpdateTimesRequest extends BaseRequest{

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Show/updateTimes";//链接
    public static final String TIME_ID_KEY = "timeId";//时间ID
    public static final String START_TIME_KEY = "startTime";//展览时间
    public static final String END_TIME_KEY = "endTime";//展览时间
    /**
     * AddTimesRequest and DeleteTimesRequest use this same query name, so the name does not tell
     * the three requests apart.
     */
    private String queryName = "AddTimeQuery"; //用于标识请求，在网络框架中用到
    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = {"token", TIME_ID_KEY, START_TIME_KEY, END_TIME_KEY};

    /**
     * 必须传入的参数
     * @param timeId 时间ID
     * @param startTime 展览开始时间
     * @param endTime 展览结束时间
     */
    public UpdateTimesRequest(int timeId, String startTime, String endTime) {
        addParam("token", UserSession.getInstance().getToken());
        addParam(TIME_ID_KEY, timeId);
        // The start and end strings are sent as the caller formats them. Nothing here checks that
        // the start comes before the end.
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
        // A null or "" reply returns null, so callers must check for null before use.
        return TextUtils.isEmpty(response) ? null :
                new UserAccountResponse(response);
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
