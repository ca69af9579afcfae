/*
 * Handles the time slot reply for ChooseTimeActivity. A null reply shows the network error toast.
 * Otherwise a code of 1 appends the slots to the activity's times and refreshes timeAdapter, and
 * the server message is toasted in every non-null case.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.TimeSlotsResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class TimeListCallback implements RequestTask.ResultCallback<TimeSlotsResponse> {
    final ChooseTimeActivity activity;

    TimeListCallback(ChooseTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TimeSlotsResponse response) {
        if(response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            // Only code 1 counts as success; any other code leaves times unchanged but still shows
            // the message.
            if(response.getCode() == 1) {
                activity.times.addAll(response.getTimeSlots());
                activity.timeAdapter.notifyDataSetChanged();
            }
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
