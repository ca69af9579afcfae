/*
 * Builds the login request from a phone number, a password value, a nickname and two device
 * fields. The constructor adds all five parameters in the order params lists them. parseResponse
 * wraps a non-empty reply in a LoginResponse2. No token is sent, since this request runs before a
 * session exists.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.appconfig.DeviceUtils;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.LoginResponse2;

import org.json.JSONException;

public class LoginQuery extends BaseRequest
{
    public static final String PHONE_NUM_KEY = "phoneNum";
    public static final String PASSWORD_KEY = "password";
    public static final String NICKNAME_KEY = "nickname";
    public static final String DEVICE_TYPE_KEY = "deviceType";
    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/User/login";

    private String query = "LoginQuery";
    private String[] params = new String[] { NICKNAME_KEY, PHONE_NUM_KEY, PASSWORD_KEY, DEVICE_TYPE_KEY, DEVICE_ID_KEY } ;

    public LoginQuery(String phoneNum, String passwordMd5, String nickname)
    {
        // The five addParam calls follow the same order as the params array: nickname, phone
        // number, password, device type, device id.
        addParam(NICKNAME_KEY,  nickname);
        addParam(PHONE_NUM_KEY, phoneNum);
        // The password argument is sent exactly as received; no hashing happens here.
        addParam(PASSWORD_KEY, passwordMd5);
        // deviceType is the fixed int 2, the same value RegisterQuery sends.
        addParam(DEVICE_TYPE_KEY, 2);
        // The device id is read from DeviceUtils when the query is constructed.
        addParam(DEVICE_ID_KEY, DeviceUtils.getDeviceId());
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
        // Empty or null replies give null; a JSONException from a malformed non-empty reply
        // reaches the caller.
        if (TextUtils.isEmpty(response))
        {
            return null;
        }
        LoginResponse2 res = new LoginResponse2(response);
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
