/*
 * Generic over the reply type, so one callback serves any JsonResponse, reading only its code and
 * message.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.content.Intent;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.JsonResponse;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * Handles the reply after a group is deleted (or, as GroupSaveCallback, saved): on code 1 the
 * dialog shows its success text, listeners are told to refresh and the screen closes.
 */
class GroupActionCallback<T extends JsonResponse> implements RequestTask.ResultCallback<T> {
    final QueryGroupMemberActivity activity;

    GroupActionCallback(QueryGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(T response) {
        // The dialog gets true only for a non-null reply with code 1; a null reply and any other
        // code both pass false.
        activity.showLoadingDialog(response != null && response.getCode() == 1);
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            if (response.getCode() == 1) {
                activity.sendBroadcast(new Intent("data.broadcast.action.request_refresh_data"));
                activity.finish();
            }
            // The server's message is also shown on success, after finish has been requested.
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
