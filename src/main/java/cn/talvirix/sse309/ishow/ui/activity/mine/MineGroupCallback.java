package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.GroupListResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * Loads the user's groups into the group list.
 */
class MineGroupCallback implements RequestTask.ResultCallback<GroupListResponse> {
    final MineGroupActivity activity;

    MineGroupCallback(MineGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(GroupListResponse response) {
        activity.showLoadingDialog(false);
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else if (response.getCode() == 1) {
            activity.groups.addAll(response.getGroups());
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
