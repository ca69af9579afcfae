/*
 * The save button; the clicked view is ignored and all the saving work is left to
 * TextImageActivity.saveImage.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 保存加了文字的图片
 */
class SaveClickListener implements View.OnClickListener {
    final TextImageActivity activity;

    SaveClickListener(TextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveImage();
    }
}
