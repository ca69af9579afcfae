/*
 * On a code-1 reply to a display-time change, confirms with a toast, broadcasts a refresh request
 * and finishes the screen.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.content.Intent;

import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.StatusOnlyResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class UpdateTimeSubmitCallback implements RequestTask.ResultCallback<StatusOnlyResponse> {
    final UpdateTimeActivity activity;

    UpdateTimeSubmitCallback(UpdateTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(StatusOnlyResponse response) {
        activity.showLoadingDialog(false);
        // With a null reply or any other code only the dialog closes, with no toast, and the
        // screen stays open.
        if (response != null && response.getCode() == 1) {
            ToastUtils.showToast(activity, "您已成功更改该场景的显示时间段");
            Intent intent = new Intent("data.broadcast.action.request_refresh_data");
            activity.sendBroadcast(intent);
            activity.finish();
            activity.finish();
        }
    }
}
