/*
 * Appends the server's plate list to the activity's channel list and refreshes the adapter. The
 * server message is toasted for any non-null reply.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.PlateListResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class UpdateChannelFetchCallback implements RequestTask.ResultCallback<PlateListResponse> {
    final UpdateChannleActivity activity;

    UpdateChannelFetchCallback(UpdateChannleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PlateListResponse response) {
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            if (response.getCode() == 1) {
                // addAll appends to whatever channels already holds, since nothing is cleared
                // first. No loading dialog is touched in this callback.
                activity.channels.addAll(response.getPlates());
                activity.channelAdapter.notifyDataSetChanged();
            }
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
