/*
 * Hides the loading dialog for every outcome, then appends the loaded contacts to
 * QueryGroupMemberActivity's static member list and redraws its grid.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.ContactListResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * Loads a group's members into its grid.
 */
class GroupMembersCallback implements RequestTask.ResultCallback<ContactListResponse> {
    final QueryGroupMemberActivity activity;

    GroupMembersCallback(QueryGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ContactListResponse response) {
        activity.showLoadingDialog(false);
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else if (response.getCode() == 1) {
            // addAll appends to the list already there, without clearing it or checking for
            // duplicates.
            QueryGroupMemberActivity.members.addAll(response.getContacts());
            QueryGroupMemberActivity.memberAdapter.notifyDataSetChanged();
        } else {
            // A code other than 1 shows the server's message; the null branch above stands for no
            // reply at all.
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
