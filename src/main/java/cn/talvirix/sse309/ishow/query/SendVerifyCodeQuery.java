/*
 * Builds the request for the SendVerifyCode endpoint, carrying a phone number and a verifyCode
 * string and no session token. A non-empty reply is parsed into a StatusResponse. It has two
 * constructors, one with the two values and one that adds nothing.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.StatusResponse;

import org.json.JSONException;

public class SendVerifyCodeQuery extends BaseRequest{
    private static final String QUERY_NAME = "SendVerifyCodeQuery";
    public static final String PHONE_NUM_KEY = "phoneNum";
    public static final String VERIFY_CODE_KEY = "verifyCode";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/User/SendVerifyCode";

    private String[] params = new String[]{PHONE_NUM_KEY, VERIFY_CODE_KEY};

    /**
     * This constructor adds no parameters, so a query built with it carries neither key.
     */
    public SendVerifyCodeQuery()
    {

    }

    /**
     * Both strings are passed to addParam as given, in the same order as params.
     */
    public SendVerifyCodeQuery(String phoneNum, String verifyCode)
    {
        addParam(PHONE_NUM_KEY, phoneNum);
        addParam(VERIFY_CODE_KEY, verifyCode);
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
        // Null or zero-length input yields null; otherwise the reply becomes a StatusResponse, and
        // any JSONException propagates to the caller.
        if(TextUtils.isEmpty(response))
        {
            return null;
        }
        StatusResponse showResponse = new StatusResponse(response);
        return showResponse;
    }

    @Override
    protected String apiPath() {
        return PATH;
    }
}
