package cn.talvirix.sse309.ishow.ui.activity.mine;

import java.util.ArrayList;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.database.TableDao;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.ShowListResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

import com.socks.autoload.LoadingFooter;

/**
 * Appends a page of my shows, or on network failure shows the stored "mine_show" table instead.
 */
class PageLoadCallback implements RequestTask.ResultCallback<ShowListResponse> {
    final MineFragment fragment;
    /**
     * The offset the page was asked from. A reply that no longer fits the list (the list was
     * refreshed meanwhile, e.g. refreshData runs twice on the first display) is dropped, so no
     * show appears twice.
     */
    final int offset;

    PageLoadCallback(MineFragment fragment) {
        this.fragment = fragment;
        this.offset = MineFragment.shows.size();
    }

    @Override
    public void onResult(ShowListResponse response) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (response == null) {
            ToastUtils.showToastResId(MineFragment.currentActivity, R.string.internet_error);
            MineFragment.shows.clear();
            MineFragment.shows.addAll(new TableDao(MineFragment.currentActivity, "mine_show").getAll());
            fragment.listView.setState(LoadingFooter.State.TheEnd);
            MineFragment.showAdapter.notifyDataSetChanged();
        } else if (response.getCode() != 1) {
            ToastUtils.showToast(MineFragment.currentActivity, response.getMessage());
        } else if (offset == MineFragment.shows.size()) {
            ArrayList<Show> shows = response.getShows();
            // A page of fewer than 10 is the last one.
            fragment.listView.setState(shows.size() < 10 ? LoadingFooter.State.TheEnd : LoadingFooter.State.Idle);
            MineFragment.shows.addAll(shows);
            MineFragment.showAdapter.notifyDataSetChanged();
        }
    }
}
