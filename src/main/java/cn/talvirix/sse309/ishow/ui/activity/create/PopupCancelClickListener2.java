package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * Cancel action: it only closes the popup and has no effect when the popup is already hidden.
 */
class PopupCancelClickListener2 implements View.OnClickListener {
    final ChooseImagesActivity activity;

    PopupCancelClickListener2(ChooseImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
