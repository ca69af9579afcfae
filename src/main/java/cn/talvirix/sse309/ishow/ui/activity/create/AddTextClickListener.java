/*
 * Forwards the click to the tag layout, which places the tag itself inside enableAddTag on a later
 * tap.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 添加文字：下一次点击图片处加一个标签
 */
class AddTextClickListener implements View.OnClickListener {
    final TextImageActivity activity;

    AddTextClickListener(TextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tagLayout.enableAddTag();
    }
}
