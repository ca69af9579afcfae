/*
 * Handles the text show upload reply: on success it marks the show as uploaded, asks both the main
 * list and the recommended list to refresh through two broadcasts, and closes the screen.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.content.Intent;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.PlainResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * 文字秀上传结果：成功后刷新列表并关闭
 */
class UploadResponseCallback implements RequestTask.ResultCallback<PlainResponse> {
    final ALLTextActivity activity;

    UploadResponseCallback(ALLTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PlainResponse response) {
        // A null reply shows a network error, and a code other than 1 shows the server's message;
        // in both cases the screen stays open with its text.
        if (response == null) {
            activity.showLoadingDialog(false);
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else if (response.getCode() == 1) {
            activity.showLoadingDialog(true);
            activity.isUploaded = true;
            activity.sendBroadcast(new Intent("data.broadcast.action.request_refresh_data"));
            activity.sendBroadcast(new Intent("data.broadcast.action.request_recommend_refresh_data"));
            activity.finish();
        } else {
            activity.showLoadingDialog(false);
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
