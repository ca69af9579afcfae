/*
 * Turns the server's contact list into sort models for the member editor, then applies the
 * selection state to them.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.ContactListResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class EditGroupMemberFetchCallback implements RequestTask.ResultCallback<ContactListResponse> {
    final EditGroupMemberActivity activity;

    EditGroupMemberFetchCallback(EditGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ContactListResponse response) {
        activity.showLoadingDialog(false);
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            if (response.getCode() == 1) {
                activity.buildSortModels(response.getContacts());
                // applySelectionState runs after buildSortModels, so it sees the freshly built
                // models. On a non-1 code neither runs.
                activity.applySelectionState();
            }
            // The message is toasted for any non-null reply, success included.
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
