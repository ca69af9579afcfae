package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.content.Intent;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.SessionResponse;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * 注册的结果，成功即登录（SessionResponse已填好UserSession）
 */
class RegisterCallback implements RequestTask.ResultCallback<SessionResponse> {
    final BaseActivity activity;

    RegisterCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SessionResponse response) {
        activity.showLoadingDialog(false);
        if (response == null)
            ToastUtils.showToastResId(activity, R.string.internet_error);
        else {
            if (response.getCode() == 1) {
                saveUserInfo();
                activity.sendBroadcast(new Intent("data.broadcast.action.request_refresh_data"));
                activity.finish();
            }
            ToastUtils.showToast(activity, response.getMessage());
        }
    }

    void saveUserInfo() {
        ((RegisterActivity) activity).saveUserInfo();
    }
}
