/*
 * Takes the float window down, run later by PhoneReceiver or at once by PhoneDetailCallback. It
 * reads the shared fields when it runs, removing whatever layout is then showing; if none is, it
 * only logs null references.
 */
package cn.talvirix.sse309.ishow.receiver;

import android.util.Log;

class HideWindowTask implements Runnable {
    final PhoneReceiver receiver;

    HideWindowTask(PhoneReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (receiver.floatWindowLayout != null && receiver.windowManager != null && receiver.isWindowShowing) {
            receiver.windowManager.removeView(receiver.floatWindowLayout);
            receiver.isWindowShowing = false;
        } else {
            if (receiver.floatWindowLayout == null)
                Log.i("PhoneStatReceiver", "Layout is null");
            if (receiver.windowManager == null)
                Log.i("PhoneStatReceiver", "Wm is null");
        }
    }
}
