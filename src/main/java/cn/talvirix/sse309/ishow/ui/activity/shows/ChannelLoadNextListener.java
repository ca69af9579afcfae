/*
 * Reaching the end of a channel's show list shows the loading footer and asks the activity for the
 * next page, offset by the shows already held.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import com.socks.autoload.AutoLoadListView;

class ChannelLoadNextListener implements AutoLoadListView.OnLoadNextListener {
    final ChannleShowListActivity activity;

    ChannelLoadNextListener(ChannleShowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.listView.setState(com.socks.autoload.LoadingFooter.State.Loading);
        activity.loadMoreData();
    }
}
