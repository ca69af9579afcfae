/*
 * Handles the group list reply for ChooseGroupActivity. A null reply shows the network error
 * toast. Otherwise a code of 1 appends the groups to the activity's groups list and refreshes
 * groupAdapter, and the server message is toasted in every non-null case.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.GroupListResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class GroupListCallback implements RequestTask.ResultCallback<GroupListResponse> {

    final ChooseGroupActivity activity;

    GroupListCallback(ChooseGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(GroupListResponse response) {
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            // Only code 1 counts as success; any other code leaves groups unchanged but still
            // shows the message.
            if (response.getCode() == 1) {
                activity.groups.addAll(response.getGroups());
                activity.groupAdapter.notifyDataSetChanged();
            }
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
