/*
 * Uploads the chosen time slot only when both the slot and the show are set. -1000 marks an unset
 * value, and the click then does nothing.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

class UpdateTimeClickListener implements View.OnClickListener {
    final UpdateTimeActivity activity;

    UpdateTimeClickListener(UpdateTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedTimeId != -1000 && activity.showId != -1000) {
            activity.uploadTime();
        }
    }
}
