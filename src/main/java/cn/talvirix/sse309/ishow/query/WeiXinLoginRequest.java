/*
 * Logs in with a WeiXin account. It sends the WeiXin ID, user name, portrait URL and this device's
 * ID and type, and parses a non-empty reply into a UserSessionResponse. It sends no session token;
 * every value comes either from the caller or from DeviceUtils. The framework reads the path, the
 * query name and the five required names from the overrides.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.appconfig.DeviceUtils;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.UserSessionResponse;

import org.json.JSONException;

public class WeiXinLoginRequest extends BaseRequest{

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/User/WeiXinLogin";//链接
    public static final String WEIXIN_KEY = "weixin";//微信ID
    public static final String USER_NAME_KEY = "userName";//微信名字
    private static final String PORTRAIT_URL_KEY = "portraitUrl";//微信头像
    public static final String DEVICE_TYPE_KEY = "deviceType";
    public static final String DEVICE_ID_KEY = "deviceId";
    private String queryName = "WXLoginQuery"; //用于标识请求，在网络框架中用到

    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = { WEIXIN_KEY, USER_NAME_KEY, DEVICE_TYPE_KEY, DEVICE_ID_KEY, PORTRAIT_URL_KEY};

    /**
     * 必须传入的参数
     * @param weixin 微信ID
     * @param userName 微信昵称
     * @param portraitUrl 微信头像
     */
    /*
        deviceId、deviceType、weixin、userName、portraitUrl
     */
    public WeiXinLoginRequest(String weixin, String userName,String portraitUrl) {
        // The device type is always the constant 2 for this request. The device ID is read from
        // DeviceUtils once, at construction.
        addParam(DEVICE_TYPE_KEY, 2);
        addParam(DEVICE_ID_KEY, DeviceUtils.getDeviceId());
        addParam(WEIXIN_KEY, weixin);
        addParam(USER_NAME_KEY, userName);
        // portraitUrl is sent as a plain string parameter, not as a file, so only the URL text
        // reaches the server.
        addParam(PORTRAIT_URL_KEY, portraitUrl);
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
        // A null or "" reply returns null, so a caller must check for null before reading any
        // session data.
        return TextUtils.isEmpty(response) ? null :
                new UserSessionResponse(response);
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
