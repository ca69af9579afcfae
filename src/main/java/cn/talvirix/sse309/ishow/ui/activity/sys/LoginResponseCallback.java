/*
 * Handles the login result. It always closes the loading dialog first and toasts a network error
 * when no response arrived. Otherwise it toasts the server's message, whether or not the login
 * succeeded.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.content.Intent;

import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.LoginResponse2;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class LoginResponseCallback implements RequestTask.ResultCallback<LoginResponse2> {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onResult(LoginResponse2 response) {
        Intent intent;
        this.activity.showLoadingDialog(false);
        if (response == null)
            ToastUtils.showToast(this.activity, "网络异常");
        else {
            // A check value of 1 marks success: the user info is saved, the refresh-data broadcast
            // is sent and the login screen closes, in that order.
            if (response.getCheck() == 1){
                activity.saveUserInfo();
                intent = new Intent("data.broadcast.action.request_refresh_data");
                this.activity.sendBroadcast(intent);
                this.activity.finish();
            }
            ToastUtils.showToast(this.activity, response.getMessage());
        }

    }
}
