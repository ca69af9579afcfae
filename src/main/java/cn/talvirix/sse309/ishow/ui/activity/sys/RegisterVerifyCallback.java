package cn.talvirix.sse309.ishow.ui.activity.sys;

class RegisterVerifyCallback extends SendVerifyCodeCallback {

    RegisterVerifyCallback(RegisterActivity registerActivity) {
        super(registerActivity);
    }
}
