package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.content.Context;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.StatusResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * 验证码短信的发送结果；验证码保存在本地，这里只提示
 */
class SendVerifyCodeCallback implements RequestTask.ResultCallback<StatusResponse> {
    final Context activity;

    SendVerifyCodeCallback(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(StatusResponse response) {
        if (response == null)
            ToastUtils.showToastResId(activity, R.string.internet_error);
        else
            ToastUtils.showToast(activity, response.getMessage());
    }
}
