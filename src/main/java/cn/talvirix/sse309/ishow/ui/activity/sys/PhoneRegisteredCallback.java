package cn.talvirix.sse309.ishow.ui.activity.sys;

import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.PhoneRegisteredResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class PhoneRegisteredCallback implements RequestTask.ResultCallback<PhoneRegisteredResponse> {
    final RegisterActivity activity;

    PhoneRegisteredCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onResult(PhoneRegisteredResponse response) {
        if (response != null)
            if (response.getCheck() == 1) {
                ToastUtils.showToast(activity, response.getMessage());
            } else {
            activity.sendVerifyCode();//发送验证码
            }

    }
}
