/*
 * Forwards the click to the tag layout; the case with no tags is left to removeLastTag.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 删除最后添加的文字
 */
class DeleteTextClickListener implements View.OnClickListener {
    final TextImageActivity activity;

    DeleteTextClickListener(TextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tagLayout.removeLastTag();
    }
}
