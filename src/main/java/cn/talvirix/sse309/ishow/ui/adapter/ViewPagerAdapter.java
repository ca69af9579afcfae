/*
 * Pages through a fixed list of ready-made views. Each page's key object is the view itself, so
 * isViewFromObject is an identity check, and the pages are added to and removed from the container
 * by position.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Held by reference; its size is the page count.
     */
    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only when the key object is the very view given.
        return view == object;
    }

    /**
     * Removes the same view that instantiateItem added, so it has no parent when it is added again
     * later.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added at child index 0 and returned as its own page key.
        container.addView(views.get(position), 0);
        return views.get(position);
    }
}
