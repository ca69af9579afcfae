/*
 * Pull-to-refresh on a channel's show list clears the held shows before requesting, so the result
 * replaces the list rather than adding to it.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh goes through refreshData, which reloads from offset 0.
 */
class ChannelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ChannleShowListActivity activity;

    ChannelRefreshListener(ChannleShowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
