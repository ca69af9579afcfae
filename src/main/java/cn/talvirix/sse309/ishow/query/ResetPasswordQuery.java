/*
 * Builds the password-reset request, sending a phone number and a password with no session token,
 * so it works for a user who is not logged in. A non-empty reply is wrapped in a SimpleResponse.
 * The path points to a different interface module from most queries here.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.SimpleResponse;

import org.json.JSONException;

public class ResetPasswordQuery extends BaseRequest{
    private String query = "ResetPasswordQuery";
    public static final String PHONE_NUM_KEY = "phoneNum";
    public static final String PASSWORD_KEY = "password";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceUser_wt/User/ResetPassword";

    private String[] params = new String[]{PHONE_NUM_KEY, PASSWORD_KEY};

    public ResetPasswordQuery(String phoneNum, String password)
    {
        // Both values are sent as given; nothing here checks or transforms them.
        addParam(PHONE_NUM_KEY, phoneNum);
        // The password is added after the phone number, in the same order that params lists the
        // keys.
        addParam(PASSWORD_KEY, password);
    }

    @Override
    protected String[] paramKeys() {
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
        // TextUtils.isEmpty makes both null and zero-length replies return null instead of a
        // SimpleResponse.
        if (TextUtils.isEmpty(response))
        {
            return null;
        }
        SimpleResponse res = new SimpleResponse(response);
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
