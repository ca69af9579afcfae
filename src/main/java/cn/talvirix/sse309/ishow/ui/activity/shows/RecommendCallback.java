/*
 * Handles each page of recommended (hot) shows for ShowsFragment. A null response means a network
 * error and replaces the list with the shows cached in the "recommend_show" table. Code 1 appends
 * the page and sets the footer to its end once a page comes back short. Any other code only shows
 * the server message.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import java.util.ArrayList;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.database.TableDao;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.HotShowListResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

import com.socks.autoload.LoadingFooter;

class RecommendCallback implements RequestTask.ResultCallback<HotShowListResponse> {
    final ShowsFragment fragment;

    RecommendCallback(ShowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(HotShowListResponse showListResponse) {
        // Ends the spinner that loadRecommend turned on, whatever the outcome.
        fragment.recommendRefresh.setRefreshing(false);
        if (showListResponse == null) { // network error
            ToastUtils.showToast(fragment.context, fragment.getString(R.string.internet_error));
            TableDao dao = new TableDao(fragment.context, "recommend_show");
            fragment.recommendShows.clear();
            fragment.recommendShows.addAll(dao.getAll());
            fragment.recommendAdapter.notifyDataSetChanged();
        } else if (showListResponse.getCode() == 1) { // request succeeded
            ArrayList<Show> showList = showListResponse.getShows();

            // if need stop loading more
            if (showList.size() < 10) {
                fragment.recommendListView.setState(LoadingFooter.State.TheEnd);
            } else {
                fragment.recommendListView.setState(LoadingFooter.State.Idle);
            }

            // The page is appended, not replaced: refreshRecommend clears the list before
            // requesting offset 0, so a refresh and a load-more both end up here.
            fragment.recommendShows.addAll(showList);
            fragment.recommendAdapter.notifyDataSetChanged();
        } else { // request failed
            ToastUtils.showToast(fragment.context, showListResponse.getMessage());
        }
    }
}
