/*
 * The publish button of the image show screen; all the upload work is left to
 * PublishShowActivity.publish.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 发表
 */
class SendClickListener implements View.OnClickListener {
    final PublishShowActivity activity;

    SendClickListener(PublishShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.publish();
    }
}
