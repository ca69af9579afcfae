package cn.talvirix.sse309.ishow.ui.activity;

/**
 * Routes the onRefresh() callback to refreshData on the held activity.
 */
class RefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final BaseActivity activity;

    RefreshListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
