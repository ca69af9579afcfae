/*
 * Receives the result of the WeChat authorization started by ShareActivity.authorizeWeixin. When
 * the returned bundle carries a non-empty uid, it asks the share service for the WeChat profile
 * through a UserInfoListener that points back at this listener. Failure, error and cancel each end
 * in a toast on the activity.
 */
package cn.talvirix.sse309.ishow.share;

import android.os.Bundle;
import android.text.TextUtils;

import cn.talvirix.sse309.ishow.util.ToastUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class AuthListener implements SocializeListeners.UMAuthListener {

    final ShareActivity activity;

    AuthListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
        // A null bundle and a missing or empty uid both count as failed authorization, so the
        // profile fetch never starts.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {
            // 获取授权信息
            SocializeListeners.UMDataListener weixinLoginListener = new UserInfoListener(this);
            activity.shareService.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, weixinLoginListener);

        } else {
            ToastUtils.showToast(activity, "授权失败.");
        }
    }

    @Override
    public void onError(com.umeng.socialize.exception.SocializeException e, SHARE_MEDIA platform) {
        ToastUtils.showToast(activity, "登录失败：" + e.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast(activity, "登录取消");
    }



}
