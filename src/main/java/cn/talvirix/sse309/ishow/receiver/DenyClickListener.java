/*
 * Click handler for the deny view of the call window: it removes the shared float window layout
 * from the window manager and clears the showing flag, or logs which of the two shared references
 * is null.
 */
package cn.talvirix.sse309.ishow.receiver;

import android.util.Log;
import android.view.View;

class DenyClickListener implements View.OnClickListener {
    final PhoneReceiver receiver;

    DenyClickListener(PhoneReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        if (null != receiver.floatWindowLayout && null != receiver.windowManager) {
            receiver.windowManager.removeView(receiver.floatWindowLayout);
            receiver.isWindowShowing = false;
        } else {
            if (null == receiver.floatWindowLayout)
                Log.i("PhoneStatReceiver", "Layout is null");
            if (null == receiver.windowManager)
                Log.i("PhoneStatReceiver", "Wm is null");
        }
    }
}
