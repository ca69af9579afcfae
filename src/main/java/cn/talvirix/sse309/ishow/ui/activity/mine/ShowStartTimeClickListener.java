package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * Opens the picker for the start time.
 */
class ShowStartTimeClickListener implements View.OnClickListener {
    final QueryTimeActivity activity;

    ShowStartTimeClickListener(QueryTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker(true);
    }
}
