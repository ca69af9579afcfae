/*
 * AllAlbumsActivity is started whether or not the popup was showing, and no result is requested
 * from it.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 关闭弹窗并打开相册
 */
class PopupPhotoClickListener implements View.OnClickListener {
    final PublishShowActivity activity;

    PopupPhotoClickListener(PublishShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        activity.startActivityByClass(AllAlbumsActivity.class);
    }
}
