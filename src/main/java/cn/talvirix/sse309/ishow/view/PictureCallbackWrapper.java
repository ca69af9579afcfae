/*
 * Camera picture callback that only writes a log line when picture data arrives, ignoring the data
 * and the camera.
 */
package cn.talvirix.sse309.ishow.view;

import android.hardware.Camera;
import android.util.Log;

class PictureCallbackWrapper implements Camera.PictureCallback {
    final CameraManager manager;

    PictureCallbackWrapper(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Log.i("CameraInterface", "myRawCallback:onPictureTaken...");
    }
}
