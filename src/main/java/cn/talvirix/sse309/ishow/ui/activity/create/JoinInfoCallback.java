/*
 * Sets ALLTextActivity's isPaid flag from the pay status reply.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.PayStatusResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * 付费状态：只有服务器答复已付费才能发布文字秀
 */
class JoinInfoCallback implements RequestTask.ResultCallback<PayStatusResponse> {
    final ALLTextActivity activity;

    JoinInfoCallback(ALLTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PayStatusResponse response) {
        // A failed request resets isPaid to false instead of keeping an earlier value, and shows a
        // network error.
        if (response == null) {
            activity.isPaid = false;
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            // Both the code and the pay field must be 1; a reply with code 1 and pay 0 gives false
            // and shows no message.
            activity.isPaid = response.getCode() == 1 && response.getPay() == 1;
        }
    }
}
