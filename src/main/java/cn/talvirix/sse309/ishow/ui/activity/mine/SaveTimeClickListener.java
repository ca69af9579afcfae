package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * The "delete" button of a time slot.
 */
class SaveTimeClickListener implements View.OnClickListener {
    final QueryTimeActivity activity;

    SaveTimeClickListener(QueryTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteTime();
    }
}
