package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * Opens the picker for the end time.
 */
class ShowEndTimeClickListener implements View.OnClickListener {
    final QueryTimeActivity activity;

    ShowEndTimeClickListener(QueryTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker(false);
    }
}
