/*
 * Responds to a custom timer broadcast by asking the server for the user's pay status, with
 * VipStatusCallback applying the answer to the session. Broadcasts with any other action are
 * ignored.
 */
package cn.talvirix.sse309.ishow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.IsPayRequest;
import cn.talvirix.sse309.ishow.net.response.PayStatusResponse;
import cn.talvirix.sse309.ishow.util.UserPreferences;

public class TimerReceiver extends BroadcastReceiver {

    private static final String logTag = "TimerReceiver";

    private final String action = "android.intent.action.ATSS.Timer";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(action)) {
            Log.i(logTag, "发送广播");
            // Reloads the stored user info so the session the callback later saves in full starts
            // from the stored values.
            UserPreferences.restoreUserInfo();
            requestBroadcast();
        }
    }

    private void requestBroadcast() {
        RequestTask<PayStatusResponse> task
                = new RequestTask<>(new VipStatusCallback(this));
        task.execute(new IsPayRequest(0));
    }
}
