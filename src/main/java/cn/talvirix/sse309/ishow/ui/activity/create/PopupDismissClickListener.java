/*
 * On click, dismisses ChooseImagesActivity's popup only if it is currently showing; nothing else
 * happens.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final ChooseImagesActivity activity;

    PopupDismissClickListener(ChooseImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
