/*
 * Handles the publish button. It writes each bitmap from activity.bitmaps back into the selection
 * entry at the same position, opens PublishShowActivity with the draft flag false, and finishes
 * the current activity.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.os.Bundle;
import android.view.View;

import cn.talvirix.sse309.ishow.image2.ImageSelection;

/**
 * 发布按钮的点击事件
 */
class PublishClickListener implements View.OnClickListener
{
    final ImageProcessActivity activity;

    PublishClickListener(ImageProcessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The loop bound is the selection size, so activity.bitmaps must hold at least that many
        // entries.
        for (int position = 0; position < ImageSelection.selectedImages.size(); ++position)
            ImageSelection.selectedImages.get(position).setBitmap(activity.bitmaps.get(position));

        Bundle bundle = new Bundle();
        // With false, PublishShowActivity.initViews skips reading a draft id.
        bundle.putBoolean(PublishShowActivity.IS_DRAFT_KEY, false);
        activity.startActivityWithExtras(PublishShowActivity.class, bundle);
        activity.finish();
    }
}
