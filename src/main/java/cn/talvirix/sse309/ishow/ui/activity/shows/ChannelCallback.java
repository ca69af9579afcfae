/*
 * Fills the fragment's channel (plate) list from a plate-list request. A network failure falls
 * back to the channels stored by ChannelDao, code 1 replaces the list with the server's plates,
 * and any other code only shows the server message.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.database.ChannelDao;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.PlateListResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class ChannelCallback implements RequestTask.ResultCallback<PlateListResponse> {
    final ShowsFragment fragment;

    ChannelCallback(ShowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(PlateListResponse plateListResponse) {
        // Stops the spinner that loadChannels turned on before any branch runs, so every outcome
        // ends the refresh.
        fragment.channelRefresh.setRefreshing(false);
        if (plateListResponse == null) {
            ToastUtils.showToast(fragment.context, fragment.getString(R.string.internet_error));
            fragment.channelList.clear();
            ChannelDao dao = new ChannelDao(fragment.context);
            fragment.channelList.addAll(dao.getAll());
            fragment.channelAdapter.notifyDataSetChanged();
        } else if (plateListResponse.getCode() == 1) {
            fragment.channelList.clear();
            fragment.channelList.addAll(plateListResponse.getPlates());
            fragment.channelAdapter.notifyDataSetChanged();
        } else {
            // The current channel list is left unchanged in this case.
            ToastUtils.showToast(fragment.context, plateListResponse.getMessage());
        }
    }
}
