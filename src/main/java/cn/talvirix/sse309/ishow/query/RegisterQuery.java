/*
 * Builds the registration request. The constructor always adds five required parameters. It adds
 * email and weixin through addOptionalParam, and attaches a list of portrait files only when one
 * is given. paramKeys lists the required keys, fileKeys lists the email, weixin and portrait keys,
 * and a non-empty reply becomes a SessionResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.appconfig.DeviceUtils;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.SessionResponse;

import java.io.File;
import java.util.List;

import org.json.JSONException;

public class RegisterQuery extends BaseRequest
{
    public static final String PHONE_NUM_KEY = "phoneNum";
    public static final String PASSWORD_KEY = "password";
    public static final String USER_NAME_KEY = "userName";
    public static final String DEVICE_TYPE_KEY = "deviceType";
    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String EMAIL_KEY = "email";
    public static final String WEIXIN_KEY = "weixin";
    /**
     * The trailing brackets in the key are kept as written, and the same string is passed to
     * setFileKey in the constructor.
     */
    private static final String PORTRAIT_KEY = "portrait[]";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/User/register";

    private String query = "LoginQuery";
    private String[] params = new String[] { USER_NAME_KEY, PHONE_NUM_KEY, PASSWORD_KEY, DEVICE_TYPE_KEY, DEVICE_ID_KEY } ;
    /**
     * Holds every key the constructor sets outside addParam, through addOptionalParam or
     * setFileKey.
     */
    private String[] fileParams =  new String[] { EMAIL_KEY, WEIXIN_KEY, PORTRAIT_KEY };

    public RegisterQuery(String phoneNum, String passwordMd5, String nickname, String email, String weixin, List<File> portraits)
    {
        addParam(USER_NAME_KEY,  nickname);
        addParam(PHONE_NUM_KEY, phoneNum);
        addParam(PASSWORD_KEY, passwordMd5);
        // deviceType is fixed at 2, the same value LoginQuery sends.
        addParam(DEVICE_TYPE_KEY, 2);
        // The device id is read from DeviceUtils during construction.
        addParam(DEVICE_ID_KEY, DeviceUtils.getDeviceId());
        // With a null portraits list, neither setFileKey nor setFiles is called. An empty list
        // still passes this check and is handed to setFiles.
        if(portraits != null) {
            setFileKey(PORTRAIT_KEY);
            setFiles(portraits);
        }
        // email is passed to addOptionalParam even when it is null.
        addOptionalParam(EMAIL_KEY, email);
        // weixin is checked first, so a null value never reaches addOptionalParam.
        if(weixin != null)
            addOptionalParam(WEIXIN_KEY, weixin);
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
        // A null or empty reply yields null; otherwise the text becomes a SessionResponse, and any
        // JSONException propagates.
        if (TextUtils.isEmpty(response))
        {
            return null;
        }
        SessionResponse res = new SessionResponse(response);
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
        return fileParams;
    }
}
