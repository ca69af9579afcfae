/*
 * Ties the show list to the fragment's swipe-refresh layout. Any change of scroll state stops the
 * refresh spinner, and each scroll turns pull-to-refresh on only while the list rests at its very
 * top.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final MineFragment fragment;

    ListScrollListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // only allow pull-to-refresh when the list is scrolled to the top
        View firstItem = view.getChildAt(firstVisibleItem);
        // getChildAt counts visible children, so with firstVisibleItem 0 it reads the top view. A
        // null view, as with no children, also counts as the top.
        if (firstVisibleItem == 0 && (firstItem == null || firstItem.getTop() == 0)) {
            this.fragment.swipeRefreshLayout.setEnabled(true);
        } else {
            this.fragment.swipeRefreshLayout.setEnabled(false);
        }
    }
}
