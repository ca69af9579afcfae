/*
 * Receives the WeChat profile that AuthListener requested and copies nickname, head image URL and
 * openid into ShareActivity's fields. It then writes them to weixin.txt through FileUtil and calls
 * submitLogin. A non-200 status or a null map only logs the status.
 */
package cn.talvirix.sse309.ishow.share;

import android.util.Log;

import cn.talvirix.sse309.ishow.util.FileUtil;
import cn.talvirix.sse309.ishow.util.ToastUtils;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class UserInfoListener implements SocializeListeners.UMDataListener {
    final AuthListener authListener;

    UserInfoListener(AuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
        ToastUtils.showToast(authListener.activity, "开始登录");
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            info.keySet();
            // All three fields must be set before submitLogin, which checks them for null and
            // sends them.
            authListener.activity.nickName = info.get("nickname").toString();
            authListener.activity.headImgUrl = info.get("headimgurl").toString();
            authListener.activity.openId = info.get("openid").toString();
            // The saved text is the nickname, the literal characters "/n", the image URL, "/" and
            // the openid. For example, "a", "u" and "o" give "a/nu/o".
            byte[] bytes = (authListener.activity.nickName +
                    "/n" + authListener.activity.headImgUrl + "/" + authListener.
                    activity.openId).getBytes();
            FileUtil.saveBytes("weixin.txt", bytes);
            authListener.activity.submitLogin();

        } else {
            Log.i("TestData", "发生错误：" + status);
        }
    }
}
