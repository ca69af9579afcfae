/*
 * Builds the password-change request, sending the session token, the new password and the original
 * password. The constructor adds them in the same order as params. parseResponse turns a non-empty
 * reply into a GenericResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.GenericResponse;

import org.json.JSONException;

public class ModifyPasswordQuery extends BaseRequest
{
    public static final String PASSWORD_KEY = "password";
    public static final String ORI_PASSWORD_KEY = "oriPassword";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/User/modifyPassword";

    private String query = "ResetPasswordQuery";
    /**
     * The token key is written as a literal here and in the constructor, so both must be changed
     * together.
     */
    private String[] params = new String[] { "token" , PASSWORD_KEY, ORI_PASSWORD_KEY } ;

    public ModifyPasswordQuery(String password, String oriPassword)
    {
        // The token is read from UserSession when the query is built.
        addParam("token",  UserSession.getInstance().getToken());
        // Both password values are passed through unchanged; nothing here hashes them or compares
        // them.
        addParam(PASSWORD_KEY, password);
        addParam(ORI_PASSWORD_KEY, oriPassword);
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
        // Null or empty replies return null; a malformed reply raises the declared JSONException.
        if (TextUtils.isEmpty(response))
        {
            return null;
        }
        GenericResponse res = new GenericResponse(response);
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
