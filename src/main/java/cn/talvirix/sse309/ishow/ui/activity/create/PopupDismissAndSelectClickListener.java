/*
 * On click, dismisses ChooseImagesActivity's popup if it is showing and then calls openCamera, so
 * the popup is closed before openCamera runs.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

class PopupDismissAndSelectClickListener implements View.OnClickListener {

    final ChooseImagesActivity activity;

    PopupDismissAndSelectClickListener(ChooseImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        activity.openCamera();
    }
}
