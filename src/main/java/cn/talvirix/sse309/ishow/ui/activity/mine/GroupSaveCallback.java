package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.net.response.UserWalletResponse;

/**
 * Handles the reply after a group's name and members are saved, as a delete's reply is handled.
 */
class GroupSaveCallback extends GroupActionCallback<UserWalletResponse> {
    GroupSaveCallback(QueryGroupMemberActivity activity) {
        super(activity);
    }
}
