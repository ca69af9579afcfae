package cn.talvirix.sse309.ishow.ui.activity.sys;

/**
 * 微信用户绑定手机号（以注册接口提交），成功即登录
 */
class ResetPasswordCallback extends RegisterCallback {

    ResetPasswordCallback(ResetPasswodActivity resetPasswodActivity) {
        super(resetPasswodActivity);
    }

    @Override
    void saveUserInfo() {
        ((ResetPasswodActivity) activity).saveUserInfo();
    }
}
