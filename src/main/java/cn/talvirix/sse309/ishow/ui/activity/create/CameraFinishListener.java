/*
 * When a capture finishes, closes the camera screen, opens ImageProcessActivity, and refills the
 * static ShowAllImagesActivity.allImages from ImageScanner, which is given the application context
 * each time before getImages is called.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.content.Intent;

import cn.talvirix.sse309.ishow.util.ImageScanner;
import cn.talvirix.sse309.ishow.view.CameraManager;

class CameraFinishListener implements CameraManager.CameraStateListener {
    final CameraActivity activity;

    CameraFinishListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCaptureFinished() {
        // finish() only asks for this activity to close, so the steps below still run with it as
        // the context.
        activity.finish();
        activity.startActivity(new Intent(activity, ImageProcessActivity.class));
        ImageScanner scanner = ImageScanner.getInstance();
        scanner.init(activity.getApplicationContext());
        // The previous list is replaced, not merged, so whatever another screen held in allImages
        // is dropped here.
        ShowAllImagesActivity.allImages = scanner.getImages(true);
    }
}
