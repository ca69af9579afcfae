package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.TimeSlotsResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * Loads the user's time slots into the time slot list.
 */
class MineTimeCallback implements RequestTask.ResultCallback<TimeSlotsResponse> {
    final MineTimeActivity activity;

    MineTimeCallback(MineTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TimeSlotsResponse response) {
        activity.showLoadingDialog(false);
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else if (response.getCode() == 1) {
            activity.times.addAll(response.getTimeSlots());
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
