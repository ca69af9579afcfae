package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the shows and counts when another screen asks for it
 * (data.broadcast.action.request_refresh_data).
 */
class RefreshReceiver extends BroadcastReceiver {
    final MineFragment fragment;

    RefreshReceiver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshData();
    }
}
