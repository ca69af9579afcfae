/*
 * Opens the time picker for the start field; true makes showTimePicker fill the start time.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

class AddTimeStartClickListener implements View.OnClickListener {
    final AddTimeActivity activity;

    AddTimeStartClickListener(AddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker(true);
    }
}
