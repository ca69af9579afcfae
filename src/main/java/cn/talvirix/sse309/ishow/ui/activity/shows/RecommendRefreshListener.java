/*
 * Pull-to-refresh on the recommend tab clears the recommended shows and requests them again from
 * offset 0.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import android.support.v4.widget.SwipeRefreshLayout;

class RecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ShowsFragment fragment;

    RecommendRefreshListener(ShowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshRecommend();
    }
}
