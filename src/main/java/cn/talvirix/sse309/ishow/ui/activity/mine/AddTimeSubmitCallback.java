/*
 * Handles the server reply to adding a time slot. Code 1 broadcasts a refresh request and finishes
 * the screen, and any non-null reply's message is toasted.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.content.Intent;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.UserBindingResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class AddTimeSubmitCallback implements RequestTask.ResultCallback<UserBindingResponse> {
    final AddTimeActivity activity;

    AddTimeSubmitCallback(AddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserBindingResponse response) {
        // Unlike the other callbacks here, true is passed for every reply, including null.
        activity.showLoadingDialog(true);
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            if (response.getCode() == 1) {
                Intent intent = new Intent("data.broadcast.action.request_refresh_data");
                activity.sendBroadcast(intent);
                activity.finish();
            }
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
