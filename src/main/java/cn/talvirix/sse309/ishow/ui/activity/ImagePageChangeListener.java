/*
 * Page listener for the image browser that rewrites the title on each page selection and ignores
 * scroll events.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final BrowseImageActivity activity;

    ImagePageChangeListener(BrowseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position starts at 0, so selecting the third of five images shows 3/5; the total is
        // the size of imageViews.
        activity.getTitleView().setText((position + 1) + "/" + activity.imageViews.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
