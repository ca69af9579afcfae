/*
 * Camera shutter callback that only writes a log line when the shutter fires.
 */
package cn.talvirix.sse309.ishow.view;

import android.hardware.Camera;
import android.util.Log;

class ShutterCallbackWrapper implements Camera.ShutterCallback {
    final CameraManager manager;

    ShutterCallbackWrapper(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShutter() {
        Log.i("CameraInterface", "myShutterCallback:onShutter...");
    }
}
