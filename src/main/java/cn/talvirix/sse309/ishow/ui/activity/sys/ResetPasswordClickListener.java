package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
    final ResetPasswodActivity activity;

    ResetPasswordClickListener(ResetPasswodActivity resetPasswodActivity) {
        this.activity = resetPasswodActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkPassword()) {
            // 微信用户绑定手机号时注册，忘记密码时重置
            if (activity.getIntentExtras().getInt(SendVerifyCodeActivity.FROM_ACTIVITY) == SendVerifyCodeActivity.FROM_REGISTER) {
                activity.register();
            } else {
                activity.resetPassword();
            }
        }
    }
}
