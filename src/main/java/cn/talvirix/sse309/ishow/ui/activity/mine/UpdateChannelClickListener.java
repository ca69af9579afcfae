/*
 * Uploads the chosen channel only when both a channel and a show are set. -1000 marks either one
 * as unset, and the click then does nothing.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

class UpdateChannelClickListener implements View.OnClickListener {
    final UpdateChannleActivity activity;

    UpdateChannelClickListener(UpdateChannleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedChannelId != -1000 && activity.showId != -1000) {
            activity.uploadChannel();
        }
    }
}
