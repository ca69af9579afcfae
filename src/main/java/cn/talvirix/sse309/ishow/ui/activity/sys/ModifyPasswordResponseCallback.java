/*
 * Handles the password-change result. A missing response shows the internet-error string, and any
 * response shows the server's message. On success, when check equals 1, the screen closes and the
 * session is marked as not logged in.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.GenericResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class ModifyPasswordResponseCallback implements RequestTask.ResultCallback<GenericResponse> {
    final ModifyPasswordActivity activity;

    ModifyPasswordResponseCallback(ModifyPasswordActivity modifyPasswordActivity) {
        this.activity = modifyPasswordActivity;
    }

    @Override
    public void onResult(GenericResponse response) {
        if (response == null)
            ToastUtils.showToastResId(this.activity, R.string.internet_error);
            else {
            if (response.getCheck() == 1) {
                this.activity.finish();
                UserSession.getInstance().setLoggedIn(false);
            }
            ToastUtils.showToast(this.activity, response.getMessage());
        }
    }
}
