package cn.talvirix.sse309.ishow.ui.activity;

import com.socks.autoload.AutoLoadListView;

/**
 * Routes the onLoadNext() callback to loadMoreData on the held activity.
 */
class LoadMoreListener implements AutoLoadListView.OnLoadNextListener {
    final BaseActivity activity;

    LoadMoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.loadMoreData();
    }
}
