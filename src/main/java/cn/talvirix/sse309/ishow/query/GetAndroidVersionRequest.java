/*
 * Fetches version information for the Android client. It sends no parameters and no session token,
 * so it does not depend on UserSession. A non-empty reply is parsed into an
 * AndroidVersionResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.AndroidVersionResponse;

import org.json.JSONException;

public class GetAndroidVersionRequest extends BaseRequest {

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Version/GetAndroidVersion";
    private String queryName = "CheckUpdateQuery"; //用于标识请求，在网络框架中用到

    /**
     * 无需传入参数
     */
    public GetAndroidVersionRequest() {
    }

    @Override
    protected String[] getParamNames() {
        // Returning null here, not an empty array, reports that this request has no required
        // parameter names.
        return null;
    }

    @Override
    protected String getQueryName() {
        return queryName;
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException{
        return TextUtils.isEmpty(response) ? null :
                new AndroidVersionResponse(response);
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
