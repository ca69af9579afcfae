/*
 * Opens the time picker for the end field; false tells showTimePicker this is not the start time.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

class AddTimeEndClickListener implements View.OnClickListener {
    final AddTimeActivity activity;

    AddTimeEndClickListener(AddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker(false);
    }
}
