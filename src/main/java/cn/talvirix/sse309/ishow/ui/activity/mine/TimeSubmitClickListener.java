package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * Saves the time slot as the two fields show it.
 */
class TimeSubmitClickListener implements View.OnClickListener {
    final QueryTimeActivity activity;

    TimeSubmitClickListener(QueryTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateTime();
    }
}
