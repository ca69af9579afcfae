/*
 * Opens ChooseChannleActivity without asking for a result, so the chosen channel has to reach the
 * publish screen by another path.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 加入频道
 */
class ChannelClickListener implements View.OnClickListener {
    final PublishShowActivity activity;

    ChannelClickListener(PublishShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityByClass(ChooseChannleActivity.class);
    }
}
