/*
 * Click listener that finishes the held BaseActivity whenever any view it is attached to is
 * clicked.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.view.View;

public class ActivityFinishListener implements View.OnClickListener {
    final BaseActivity activity;

    public ActivityFinishListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
