/*
 * Opens the add-text screen for the image at the activity's currentIndex, after first calling
 * replaceCurrentImage on the activity.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.os.Bundle;
import android.view.View;

/**
 * 打开添加文字界面
 */
class OpenTextClickListener implements View.OnClickListener
{
    final ImageProcessActivity activity;

    OpenTextClickListener(ImageProcessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.replaceCurrentImage();

        // 打开添加文字界面
        Bundle bundle = new Bundle();
        // The key must match the "CurrentIndex" key that TextImageActivity.initViews reads back.
        bundle.putInt("CurrentIndex", activity.currentIndex);
        activity.startActivityWithExtras(TextImageActivity.class, bundle);
    }

}
