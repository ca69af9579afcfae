/*
 * Deletes one group by its integer ID and sends the session token with it. The constructor stores
 * both values. The framework reads the URL, the query name and the names token and groupId from
 * the overrides, and a non-empty reply becomes a UserBadgeResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.UserBadgeResponse;

import org.json.JSONException;

public class DeleteGroupRequest extends BaseRequest {

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Group/deleteGroup";//链接
    public static final String GROUP_ID_KEY = "groupId";//组ID
    private String queryName = "DeleteGroupQuery"; //用于标识请求，在网络框架中用到
    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = {"token", GROUP_ID_KEY};

    /**
     * 必须传入的参数
     * @param groupId 组ID
     */
    public DeleteGroupRequest(int groupId) {
        addParam("token", UserSession.getInstance().getToken());
        // groupId is added as a plain int with no range check here, so zero or negative IDs are
        // sent as they are.
        addParam(GROUP_ID_KEY, groupId);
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
                new UserBadgeResponse(response);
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
