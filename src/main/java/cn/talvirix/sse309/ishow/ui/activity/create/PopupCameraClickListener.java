/*
 * The isShowing check means dismiss runs only when the popup is open; the camera opens in either
 * case.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 关闭弹窗并打开系统相机
 */
class PopupCameraClickListener implements View.OnClickListener {
    final PublishShowActivity activity;

    PopupCameraClickListener(PublishShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        activity.openCamera();
    }
}
