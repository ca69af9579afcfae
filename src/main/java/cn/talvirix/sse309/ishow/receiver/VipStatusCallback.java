/*
 * Turns the pay-status reply into the session's enabled flag, which PhoneReceiver.isVipNumber
 * reads. Only a reply with code 1 and pay 1 enables it; a null reply or any other code or pay
 * value disables it, and the flag is saved whatever the outcome.
 */
package cn.talvirix.sse309.ishow.receiver;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.PayStatusResponse;
import cn.talvirix.sse309.ishow.util.UserPreferences;

class VipStatusCallback implements RequestTask.ResultCallback<PayStatusResponse> {
    final TimerReceiver receiver;

    VipStatusCallback(TimerReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(PayStatusResponse response) {
        //判断服务器返回是否成功，是否为空。
        if (null == response) {
            UserSession.getInstance().setEnabled(false);
        } else {
            if (response.getCode() == 1)
                UserSession.getInstance().setEnabled(response.getPay() == 1);
            else
                UserSession.getInstance().setEnabled(false);
        }
        // 来电窗口从偏好设置恢复会话，结果要存下来
        UserPreferences.saveUserInfo(UserSession.getInstance());
    }
}
