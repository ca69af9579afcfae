package cn.talvirix.sse309.ishow.ui.activity;

import android.app.Activity;
import android.view.View;

/**
 * Finishes the activity on any click, whatever view was clicked.
 */
class BackClickListener2 implements View.OnClickListener {
    final Activity activity;

    BackClickListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
