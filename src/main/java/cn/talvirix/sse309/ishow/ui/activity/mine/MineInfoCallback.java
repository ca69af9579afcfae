package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Response;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.HomePageInfoResponse;

/**
 * Fills the header counts and the group filter from the home page info. The filter's last entry
 * (code -1000) opens the drafts.
 */
class MineInfoCallback implements RequestTask.ResultCallback<HomePageInfoResponse> {
    final MineFragment fragment;

    MineInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(HomePageInfoResponse response) {
        // A failure keeps the counts and groups shown; the show list already reports it.
        if (response != null && response.getCode() == 1) {
            fragment.myGroupCount = response.getGroupNum();
            fragment.myShowCount = response.getMyShow();
            fragment.myTimeCount = response.getTimeCount();
            fragment.updateCounts("" + fragment.myGroupCount, "" + fragment.myShowCount, "" + fragment.myTimeCount);
            fragment.groups.clear();
            fragment.groups.addAll(response.getGroups());
            fragment.groups.add(new Response(-1000, MineFragment.currentActivity.getString(R.string.my_draft)));
            fragment.groupAdapter.notifyDataSetChanged();
        }
    }
}
