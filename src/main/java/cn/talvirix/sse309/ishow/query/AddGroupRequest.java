/*
 * Builds the request that creates a group. The constructor stores the session token, the group
 * name and one phoneId[] entry per phone number through addParam. The BaseRequest framework then
 * reads the URL, the query name and the required names from the overrides below, and a non-empty
 * reply becomes a UserProfileResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.UserProfileResponse;

import org.json.JSONException;

public class AddGroupRequest extends BaseRequest{

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Group/addGroup";//链接
    public static final String TOKEN_KEY = "token";//用户token
    public static final String NAME_KEY = "name";//群组名称
    public static final String PHONE_ID_KEY = "phoneId[]";//phone号码
    private String queryName = "AddGroupQuery"; //用于标识请求，在网络框架中用到
    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = {TOKEN_KEY, NAME_KEY, PHONE_ID_KEY};

    /**
     * 必须传入的参数
     * @param name 新建的群组名称
     * @param phoneId 新建的群组电话号码
     */
    public AddGroupRequest(String name, String[] phoneId) {
        addParam(TOKEN_KEY, UserSession.getInstance().getToken());
        addParam(NAME_KEY, name);
        // Each number gets a fresh String key object holding the same text "phoneId[]", so three
        // numbers give three keys. An empty array adds no phone entries. A null array throws
        // NullPointerException on phoneId.length, before any number is added.
        for (int i = 0; i < phoneId.length; i++) {
            // 每个号码使用新的键对象
            addParam(new String(PHONE_ID_KEY), phoneId[i]);
        }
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
        // TextUtils.isEmpty is true for both null and "", so either reply yields null instead of a
        // parsed object.
        return TextUtils.isEmpty(response) ? null :
                new UserProfileResponse(response);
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
