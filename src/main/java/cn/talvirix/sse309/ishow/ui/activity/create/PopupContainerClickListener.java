/*
 * The click handler for the popup's container view; it takes the same steps as the cancel entry
 * and starts no screen.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * Closes the publish screen's popup if it is open.
 */
class PopupContainerClickListener implements View.OnClickListener {
    final PublishShowActivity activity;

    PopupContainerClickListener(PublishShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
