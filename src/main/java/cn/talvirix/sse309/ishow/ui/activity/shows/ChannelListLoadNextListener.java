/*
 * Reaching the end of the channel list loads nothing more; it only returns the list's loading
 * footer to idle.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import com.socks.autoload.AutoLoadListView;

class ChannelListLoadNextListener implements AutoLoadListView.OnLoadNextListener {
    final ShowsFragment fragment;

    ChannelListLoadNextListener(ShowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        fragment.setChannelIdle();
    }
}
