/*
 * Handles the server reply to creating a group. On code 1 it broadcasts a refresh request, opens
 * MineGroupActivity and finishes the add screen. A null reply shows the network error tip.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.content.Intent;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.UserProfileResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class AddGroupSubmitCallback implements RequestTask.ResultCallback<UserProfileResponse> {
    final AddGroupActivity activity;

    AddGroupSubmitCallback(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserProfileResponse response) {
        // Turns the progress dialog to success only on code 1; otherwise it closes.
        activity.showLoadingDialog(response != null && response.getCode() == 1);
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            if (response.getCode() == 1) {
                Intent intent = new Intent("data.broadcast.action.request_refresh_data");
                activity.sendBroadcast(intent);
                activity.startActivityByClass(MineGroupActivity.class);
                activity.finish();
            }
            // The server's message is toasted for every non-null reply, success or not. On success
            // this runs after finish() was requested, so the toast still appears as the screen
            // closes.
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
