/*
 * On click, dismisses ChooseImagesActivity's popup if it is showing, then starts
 * ShowAllImagesActivity; the click starts that screen whether or not the popup was open.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.content.Intent;
import android.view.View;

class PopupAllImagesClickListener implements View.OnClickListener {
    final ChooseImagesActivity activity;

    PopupAllImagesClickListener(ChooseImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        Intent intent = new Intent(activity, ShowAllImagesActivity.class);
        activity.startActivity(intent);
    }
}
