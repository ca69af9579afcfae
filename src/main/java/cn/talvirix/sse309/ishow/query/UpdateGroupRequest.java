/*
 * Sends the token, the group id and one phoneId[] parameter per member to the updateGroup
 * endpoint. The group name is optional. paramKeys lists the token, phoneId[] and groupId keys,
 * fileKeys lists the name key, and a non-empty reply is parsed into a UserWalletResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.UserWalletResponse;

import org.json.JSONException;

/**
 * Http query to update group name and members
 */
public class UpdateGroupRequest extends BaseRequest
{
    public static final String NAME_KEY = "name";
    public static final String GROUP_ID_KEY = "groupId";
    public static final String PHONE_IDS_KEY = "phoneId[]";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Group/updateGroup";

    private String query = "AddGroupQuery";
    /**
     * The keys here are literals equal to the constants above, so renaming a constant does not
     * update this array.
     */
    private String[] params = new String[] { "token" , "phoneId[]", "groupId" } ;
    /**
     * Holds the key that the constructor adds through addOptionalParam.
     */
    private String[] files = new String[] {"name"};

    /**
     * menIds must not be null, because the loop reads its length; an empty array adds no phoneId[]
     * entries. For example, an array of three ids adds three.
     */
    public UpdateGroupRequest(String groupName, int groupId, String[] menIds)
    {
        // The token is read from UserSession during construction.
        addParam("token",  UserSession.getInstance().getToken());
        // groupName goes through addOptionalParam, so a null name is handed over without a check
        // here.
        addOptionalParam("name", groupName);
        addParam("groupId", groupId);
        // one phoneId[] entry per member, each under its own key instance
        for(int i=0; i < menIds.length; i++)
        {
            addParam(new String(PHONE_IDS_KEY), menIds[i]);
        }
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
        // A null or empty reply returns null; a non-empty one is handed to the UserWalletResponse
        // constructor.
        if (TextUtils.isEmpty(response))
        {
            return null;
        }
        UserWalletResponse res = new UserWalletResponse(response);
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
        return files;
    }
}
