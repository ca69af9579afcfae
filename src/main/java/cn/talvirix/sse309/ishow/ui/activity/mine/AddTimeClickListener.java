/*
 * Opens AddTimeActivity from MineTimeActivity; no result is requested here.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * "Add time slot" button of the time slot list.
 */
class AddTimeClickListener implements View.OnClickListener {
    final MineTimeActivity activity;

    AddTimeClickListener(MineTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityByClass(AddTimeActivity.class);
    }
}
