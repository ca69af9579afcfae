/*
 * Appends one page of a channel's shows to ChannleShowListActivity and sets the list's loading
 * footer: idle by default, and the end once a page comes back short.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import java.util.ArrayList;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.ShowDetailListResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

import com.socks.autoload.LoadingFooter;

class ChannelShowsCallback implements RequestTask.ResultCallback<ShowDetailListResponse> {
    final ChannleShowListActivity activity;

    ChannelShowsCallback(ChannleShowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ShowDetailListResponse showDetailListResponse) {
        // The footer is reset first, so a failed request or a non-1 code still leaves it idle and
        // allows another load attempt.
        activity.listView.setState(LoadingFooter.State.Idle);
        if (showDetailListResponse == null) {
            ToastUtils.showToastResId(
                    activity, R.string.internet_error);
            return;
        }

        if (showDetailListResponse.getCode() == 1) {
            ArrayList<Show> newData = showDetailListResponse.getShows();
            // Fewer than 10 shows counts as the last page: a page of 6 sets TheEnd, while exactly
            // 10 leaves the footer idle.
            if (newData.size() < 10) {
                activity.listView.setState(LoadingFooter.State.TheEnd);
            }
            activity.shows.addAll(activity.shows.size(), newData);
            activity.adapter.notifyDataSetChanged();
        }

    }
}
