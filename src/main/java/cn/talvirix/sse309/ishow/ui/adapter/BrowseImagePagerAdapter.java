/*
 * Supplies a list of prepared page views to a FixedViewPager, mapping each pager position to the
 * view at that position modulo the page count. The constructor and setViews cache that count from
 * the list size. Returning POSITION_NONE from getItemPosition makes the pager treat every page as
 * changed when the data set changes.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import cn.talvirix.sse309.ishow.view.FixedViewPager;

import java.util.ArrayList;

/**
 * <b>图片浏览的适配器</b>
 */
public class BrowseImagePagerAdapter extends PagerAdapter {
	private ArrayList<View> views;
	private int pageCount;

	public BrowseImagePagerAdapter(ArrayList<View> views) {
		this.views = views;
		// A null list gives zero pages, so getCount reports an empty pager.
		pageCount = views == null ? 0 : views.size();
	}

	public void setViews(ArrayList<View> views) {
		this.views = views;
		pageCount = views == null ? 0 : views.size();
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(View viewGroup, int position, Object object) {
		((FixedViewPager) viewGroup).removeView(views.get(position % pageCount));
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public Object instantiateItem(View viewGroup, int position) {
		try {
			((FixedViewPager) viewGroup).addView(views.get(position
					% pageCount), 0);
		} catch (Exception e) {

		}
		// Returning the page view itself as the key lets isViewFromObject match it by identity.
		return views.get(position % pageCount);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
