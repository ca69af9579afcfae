/*
 * Asks the server whether a phone number is already registered. It sends just the number, with no
 * session token, so it can run before the user has one. A non-empty reply is parsed into a
 * PhoneRegisteredResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.PhoneRegisteredResponse;

import org.json.JSONException;

public class IsPhoneRegisteredQuery extends BaseRequest {
    private static final String QUERY_NAME = "IfPhoneNumberRegistedQuery";
    public static final String PHONE_NUM_KEY = "phoneNum";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/User/IfPhoneNumberRegisted";

    private String[] params = new String[]{PHONE_NUM_KEY};

    public IsPhoneRegisteredQuery(String phoneNum){
        // phoneNum is sent unchanged; it is not trimmed and nothing here checks its format.
        addParam(PHONE_NUM_KEY, phoneNum);
    }
    @Override
    protected String queryName() {
        return QUERY_NAME;
    }

    @Override
    protected String[] paramKeys() {
        return params;
    }

    @Override
    protected String[] fileKeys() {
        return null;
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException {
        // A null or empty reply returns null, so callers cannot treat null as meaning the number
        // is not registered.
        if(TextUtils.isEmpty(response))
        {
            return null;
        }
        PhoneRegisteredResponse showResponse = new PhoneRegisteredResponse(response);
        return showResponse;
    }

    @Override
    protected String apiPath() {
        return PATH;
    }
}
