/*
 * The camera button of the album list; the click goes to AllAlbumsActivity.takePicture with no
 * checks here.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 拍照按钮
 */
class TakePictureClickListener implements View.OnClickListener {
    final AllAlbumsActivity activity;

    TakePictureClickListener(AllAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.takePicture();
    }
}
