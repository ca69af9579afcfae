/*
 * Appends the server's time slots to the activity's list and refreshes the adapter. The server
 * message is toasted for any non-null reply, and null shows the network error.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.TimeSlotsResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class UpdateTimeFetchCallback implements RequestTask.ResultCallback<TimeSlotsResponse> {
    final UpdateTimeActivity activity;

    UpdateTimeFetchCallback(UpdateTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TimeSlotsResponse response) {
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            if (response.getCode() == 1) {
                // Existing entries are kept, since nothing clears times before the append.
                activity.times.addAll(response.getTimeSlots());
                activity.timeAdapter.notifyDataSetChanged();
            }
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
