/*
 * Forwards the click to the tag layout; the size of each turn and the case with nothing selected
 * are handled in turnSelectedTag.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 旋转选中的文字
 */
class RotateClickListener implements View.OnClickListener {
    final TextImageActivity activity;

    RotateClickListener(TextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tagLayout.turnSelectedTag();
    }
}
