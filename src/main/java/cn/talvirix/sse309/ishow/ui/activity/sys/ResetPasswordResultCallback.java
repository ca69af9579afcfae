package cn.talvirix.sse309.ishow.ui.activity.sys;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.SimpleResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * 忘记密码：重置成功后用新密码重新登录
 */
class ResetPasswordResultCallback implements RequestTask.ResultCallback<SimpleResponse> {
    final ResetPasswodActivity activity;

    ResetPasswordResultCallback(ResetPasswodActivity resetPasswodActivity) {
        this.activity = resetPasswodActivity;
    }

    @Override
    public void onResult(SimpleResponse response) {
        activity.showLoadingDialog(false);
        if (response == null)
            ToastUtils.showToastResId(activity, R.string.internet_error);
        else {
            if (response.getCode() == 1) {
                activity.finish();
            }
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
