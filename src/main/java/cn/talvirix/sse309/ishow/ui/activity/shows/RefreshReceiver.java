/*
 * Clears and reloads the recommend list whenever ShowsFragment receives its refresh broadcast,
 * which is registered in onStart and unregistered in onStop.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final ShowsFragment fragment;

    RefreshReceiver(ShowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshRecommend();
    }
}
