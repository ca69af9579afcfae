/*
 * Forwards the click to the tag layout; the size of each step and the case with nothing selected
 * are handled in scaleSelectedTag.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 放大选中的文字
 */
class EnlargeClickListener implements View.OnClickListener {
    final TextImageActivity activity;

    EnlargeClickListener(TextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tagLayout.scaleSelectedTag();
    }
}
