package cn.talvirix.sse309.ishow.ui.activity;

import com.socks.autoload.AutoLoadListView;

/**
 * Routes the a() callback to loadMoreData on the held activity.
 */
class LoadMoreListener implements AutoLoadListView.a_2 {
    final BaseActivity activity;

    LoadMoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadMoreData();
    }
}
