/*
 * Forwards the click to the tag layout; this is the counterpart of the enlarge button's
 * scaleSelectedTag.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 选中的文字恢复默认大小
 */
class LessenClickListener implements View.OnClickListener {
    final TextImageActivity activity;

    LessenClickListener(TextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tagLayout.resetSelectedTag();
    }
}
