/*
 * Uploads the contact list as one JSON string to the updateAddressList route, together with an
 * integer isChangeDev flag and the session token. The list goes in through addTextParam, while the
 * token and the flag go through addParam, so the list reaches the framework on a different path
 * from the plain parameters. A non-empty reply becomes a UserSettingsResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.UserSettingsResponse;

import org.json.JSONException;

public class UpdateAddressListRequest extends BaseRequest{

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Group/updateAddressList";//链接
    public static final String LIST_KEY = "list";//通讯录列表
    public static final String IS_CHANGE_DEV_KEY = "isChangeDev";
    private String queryName = "UploadContactQuery"; //用于标识请求，在网络框架中用到
    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = {"token", IS_CHANGE_DEV_KEY, IS_CHANGE_DEV_KEY};

    /**
     * 必须传入的参数
     * @param list json格式电话号码列表，每项包含phone和name
     * @param isChangeDev isChangeDev标志
     */

    /*
        token、list、isChangeDev
     */
    public UpdateAddressListRequest(String list, int isChangeDev) {
        addParam("token", UserSession.getInstance().getToken());
        // The list string is passed through unchanged. Malformed JSON is not caught here and
        // reaches the server as it is.
        addTextParam(LIST_KEY, list);
        addParam(IS_CHANGE_DEV_KEY, isChangeDev);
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
        // TextUtils.isEmpty covers both null and "", and both return null.
        return TextUtils.isEmpty(response) ? null :
                new UserSettingsResponse(response);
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
