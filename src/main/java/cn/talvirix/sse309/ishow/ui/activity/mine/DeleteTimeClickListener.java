/*
 * Calls deleteTime with no argument, so the activity's own state decides which slot is removed.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * The "delete" button of a time slot.
 */
class DeleteTimeClickListener implements View.OnClickListener {
    final QueryTimeActivity activity;

    DeleteTimeClickListener(QueryTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteTime();
    }
}
