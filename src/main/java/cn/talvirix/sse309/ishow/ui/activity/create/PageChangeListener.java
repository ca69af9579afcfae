package cn.talvirix.sse309.ishow.ui.activity.create;

import android.support.v4.view.ViewPager;

/**
 * 大图部分ViewPager的OnPageChangeListener
 */
class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final ImageProcessActivity activity;

    PageChangeListener(ImageProcessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // 空方法体
    }

    @Override
    public void onPageSelected(int position)
    {
        // The index is set before updateCountText so the counter shows the page now shown. Filter
        // and text actions read this same index.
        activity.currentIndex = position;
        activity.updateCountText();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // 空方法体
    }
}
