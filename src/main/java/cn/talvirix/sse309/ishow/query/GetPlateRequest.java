/*
 * Requests the plate list from an AppInterfaceHome route, not the AppInterfaceMain_jm routes most
 * requests here use, and sends only the session token. The constructor adds the token. The
 * framework then reads the path, the query name and the single required name from the overrides,
 * and a non-empty reply becomes a PlateListResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.PlateListResponse;

import org.json.JSONException;

public class GetPlateRequest extends BaseRequest {

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceHome/Plate/GetPlate";
    public static final String TOKEN_KEY = "token";//用户token
    private String queryName = "ChannleListQuery"; //用于标识请求，在网络框架中用到

    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = {TOKEN_KEY};

    /**
     * 必须传入的参数
     * token 用户的token
     */
    public GetPlateRequest() {
        // The token is read once when the request is built, not when it is sent.
        addParam(TOKEN_KEY, UserSession.getInstance().getToken());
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
        return TextUtils.isEmpty(response) ? null :
                new PlateListResponse(response);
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
