/*
 * Receives a time picked in a dialog and writes it into AddTimeActivity's start or end field,
 * refusing an end time that is not later than the start.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

import cn.talvirix.sse309.ishow.util.ToastUtils;

class AddTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final AddTimeActivity activity;
    /**
     * Fixed at construction; it picks which field the time fills and whether the end-time check
     * applies.
     */
    final boolean isStartTime;

    AddTimeSetListener(AddTimeActivity activity, boolean isStartTime) {
        this.activity = activity;
        this.isStartTime = isStartTime;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Hours and minutes get a leading zero, so 9 h 5 min becomes "09:05:00" and the texts
        // compare in time order.
        String curText = String.format("%02d:%02d:00", hourOfDay, minute);
        Log.i("ADDTIMES", "Start Time: " + activity.startTimeText.getText().toString());
        Log.i("ADDTIMES", "End Time: " + curText);
        // Fixed-width "HH:mm:00" texts make string order match time order. An end equal to the
        // start, such as "09:05:00" against "09:05:00", gives 0 and is refused. With an empty
        // start field, any end compares greater and is accepted.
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
