/*
 * Lets pull-to-refresh start only while the show list sits at its very top, and turns off the
 * refresh spinner whenever the scroll state changes.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import android.view.View;
import android.widget.AbsListView;

class ChannelScrollListener implements AbsListView.OnScrollListener {
    final ChannleShowListActivity activity;

    ChannelScrollListener(ChannleShowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onScroll(AbsListView view, int
            firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //在可见项目为顶并处于显示顶，启用滑动刷新
        View firstView = view.getChildAt(firstVisibleItem);
        // With firstVisibleItem 0, getChildAt(0) is the first row, and a top of 0 means it is not
        // partly scrolled out of view; an empty list (null child) also enables the pull.
        if (firstVisibleItem == 0
                && (firstView == null || firstView.getTop() == 0)) {
            activity.refreshLayout.setEnabled(true);
        } else {
            activity.refreshLayout.setEnabled(false);
        }
    }
}
