/*
 * Pull-to-refresh on the channel tab reissues the plate request through loadChannels, whose
 * callback replaces the whole channel list.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import android.support.v4.widget.SwipeRefreshLayout;

class ChannelListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ShowsFragment fragment;

    ChannelListRefreshListener(ShowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadChannels();
    }
}
