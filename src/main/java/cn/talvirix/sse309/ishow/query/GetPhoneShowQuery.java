/*
 * Builds the request that looks up the show linked to a pair of phone numbers: the caller's own
 * number and the other party's. Unlike most queries here it sends no session token, only the two
 * numbers. A non-empty reply is parsed into a NoticeResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.NoticeResponse;

import org.json.JSONException;

public class GetPhoneShowQuery extends BaseRequest
{
    private static final String QUERY_NAME = "GetShowDetailQuery";
    /**
     * These keys are instance fields, but as final fields with literal values they are
     * compile-time constants, so params below sees them already set.
     */
    private final String MY_PHONE_KEY = "myPhone";
    private final String OTHER_PHONE_KEY = "otherPhone";
    private static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/OnlineUser/getPhoneShow";

    private String[] params = new String[]{MY_PHONE_KEY, OTHER_PHONE_KEY};

    public GetPhoneShowQuery(String myPhone, String otherPhone)
    {
        // Both numbers are handed to addParam unchecked, so null or empty strings are not caught
        // here.
        addParam(MY_PHONE_KEY, myPhone);
        addParam(OTHER_PHONE_KEY, otherPhone);
    }

    @Override
    protected String queryName()
    {
        return QUERY_NAME;
    }

    @Override
    protected String[] paramKeys()
    {
        return params;
    }

    @Override
    protected String[] fileKeys()
    {
        return null;
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException
    {
        // Empty or null input returns null; a malformed non-empty reply surfaces as the declared
        // JSONException.
        if(TextUtils.isEmpty(response))
        {
            return null;
        }
        NoticeResponse showResponse = new NoticeResponse(response);
        return showResponse;
    }

    @Override
    protected String apiPath() {
        return PATH;
    }
}
