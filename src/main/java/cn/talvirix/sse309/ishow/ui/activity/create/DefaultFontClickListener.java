/*
 * Resets the tag layout's font to the platform default typeface; which tags the change reaches is
 * decided inside setFont.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.graphics.Typeface;
import android.view.View;

/**
 * 默认字体
 */
class DefaultFontClickListener implements View.OnClickListener {
    final TextImageActivity activity;

    DefaultFontClickListener(TextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tagLayout.setFont(Typeface.DEFAULT);
    }
}
