/*
 * Forwards the auto-load list's request for another page to MineFragment.loadNextPage, which
 * queries from the current show count.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import com.socks.autoload.AutoLoadListView;

class LoadNextPageListener implements AutoLoadListView.OnLoadNextListener {
    final MineFragment fragment;

    LoadNextPageListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        fragment.loadNextPage();
    }
}
