package cn.talvirix.sse309.ishow.ui.activity.sys;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.MessageResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.util.UserPreferences;

class SystemExitCallback implements RequestTask.ResultCallback<MessageResponse> {
    final SystemManageActivity activity;

    SystemExitCallback(SystemManageActivity systemManageActivity) {
        this.activity = systemManageActivity;
    }

    @Override
    public void onResult(MessageResponse response) {
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else if (response.getCode() == 1) {
            UserPreferences.logout();
            activity.finish();
        } else {
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
