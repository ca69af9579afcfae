/*
 * Reaching the bottom of the recommend list requests the next page, offset by the number of
 * recommended shows already held.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import com.socks.autoload.AutoLoadListView;

class RecommendLoadNextListener implements AutoLoadListView.OnLoadNextListener {
    final ShowsFragment fragment;

    RecommendLoadNextListener(ShowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        fragment.loadMoreRecommend();
    }
}
