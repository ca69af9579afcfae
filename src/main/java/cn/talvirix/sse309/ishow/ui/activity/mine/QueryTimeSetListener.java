/*
 * Writes a time picked in a dialog into QueryTimeActivity's start or end field, refusing an end
 * time that is not after the start.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import cn.talvirix.sse309.ishow.util.ToastUtils;

class QueryTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final QueryTimeActivity activity;
    final boolean isStartTime;

    QueryTimeSetListener(QueryTimeActivity activity, boolean isStartTime) {
        this.activity = activity;
        this.isStartTime = isStartTime;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Hours and minutes are zero-padded, so 9 h 5 min becomes "09:05:00", as on the add screen.
        String curText = String.format("%02d:%02d:00", hourOfDay, minute);
        // Every picked time is first echoed as a toast, before the check below may show a second
        // one.
        ToastUtils.showToast(activity, curText);
        // Fixed-width texts make string order equal time order. An end of "08:00:00" against a
        // start of "09:30:00" compares negative and is refused.
        if (!isStartTime && curText.compareTo(activity.startTimeText.getText().toString()) <= 0) {
            ToastUtils.showToast(activity, "结束时间不能早于开始时间哟");
        } else {
            if (isStartTime) {
                activity.startTimeText.setText(curText);
            } else {
                activity.endTimeText.setText(curText);
            }
        }
    }
}
