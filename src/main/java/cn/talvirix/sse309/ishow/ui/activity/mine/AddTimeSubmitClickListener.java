package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * Submit button for a new time slot.
 */
class AddTimeSubmitClickListener implements View.OnClickListener {
    final AddTimeActivity activity;

    AddTimeSubmitClickListener(AddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The start field is checked first, so only the first empty field's tip shows. submitTime
        // runs only when both fields have text.
        if (activity.startTimeText.getText().toString().isEmpty()) {
            ToastUtils.showToast(activity, activity.getString(R.string.start_time_empty_tip));
        } else if (activity.endTimeText.getText().toString().isEmpty()) {
            ToastUtils.showToast(activity, activity.getString(R.string.end_time_empty_tip));
        } else {
            activity.submitTime();
        }
    }
}
