package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Response;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.AckResponse;
import cn.talvirix.sse309.ishow.query.UpdateShowGroupRequest;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * Receives the group picked in ChooseGroupActivity (what 1, obj the group) for the show at
 * MineFragment.selectedPosition, and moves that show to it on the server.
 */
class GroupUpdateHandler extends Handler implements RequestTask.ResultCallback<AckResponse> {

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Response group = (Response) msg.obj;
            int showId = MineFragment.shows.get(MineFragment.selectedPosition).getShowId();
            new RequestTask<>(this).execute(new UpdateShowGroupRequest(showId, group.getGroupId()));
        }
    }

    @Override
    public void onResult(AckResponse response) {
        if (response == null) {
            ToastUtils.showToastResId(MineFragment.currentActivity, R.string.internet_error);
        } else {
            // On code 1 the list is reloaded, so the row shows its new group.
            if (response.getCode() == 1) {
                MineFragment.currentActivity.sendBroadcast(new Intent("data.broadcast.action.request_refresh_data"));
            }
            ToastUtils.showToast(MineFragment.currentActivity, response.getMessage());
        }
    }
}
