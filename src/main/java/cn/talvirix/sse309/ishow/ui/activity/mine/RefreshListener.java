package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh reloads the shows from the first page.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MineFragment fragment;

    RefreshListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
