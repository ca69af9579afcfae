/*
 * Runs CameraManager.initCamera on its own thread, passing the activity and its cameraListener, so
 * camera setup does not block the thread that starts it.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import cn.talvirix.sse309.ishow.view.CameraManager;

class CameraInitThread extends Thread {
    final CameraActivity activity;

    CameraInitThread(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraManager.getInstance().initCamera(activity, activity.cameraListener);
    }
}
