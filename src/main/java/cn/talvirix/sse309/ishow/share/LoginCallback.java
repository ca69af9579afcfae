/*
 * Handles the server reply to the login request that ShareActivity.submitLogin sends. It hides the
 * loading dialog, and on status 1 it stores the activity's openId in the session singleton, saves
 * the session and closes the activity.
 */
package cn.talvirix.sse309.ishow.share;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.UserSessionResponse;
import cn.talvirix.sse309.ishow.util.DialogUtils;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.util.UserPreferences;

class LoginCallback implements RequestTask.ResultCallback<UserSessionResponse> {

    final ShareActivity activity;

    LoginCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserSessionResponse result) {
        DialogUtils.setLoadingVisible(false);
        // A null result is shown as a network error. A non-null result with any status other than
        // 1 shows nothing and leaves the activity open.
        if (result == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            if (result.getStatus() == 1) {
                // The wechat id must be set before saveUserInfo, because that call writes it
                // together with every other session field.
                UserSession.getInstance().setWechatId(activity.openId);
                UserPreferences.saveUserInfo(UserSession.getInstance());
                activity.finish();
            }
        }
    }
}
