/*
 * A service that is only ever started and never bound; it has no work of its own and asks to be
 * recreated after being killed.
 */
package cn.talvirix.sse309.ishow.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 保活服务: a started service that the system restarts when it kills the process, so the app's
 * receivers keep a live process.
 */
public class DaemonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind request.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
