/*
 * Holds the app's one camera and its preview surface. initCamera opens the camera, the caller's
 * CameraCallback then attaches it to a SurfaceHolder, and takePicture works only while previewing.
 * The package fields are shared with the capture callbacks, which receive this manager.
 */
package cn.talvirix.sse309.ishow.view;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机的打开、预览、拍照、闪光灯和前后摄像头切换
 */
public class CameraManager {
    private static final String TAG = "CameraManager";
    private static CameraManager instance;
    Camera camera;
    boolean isPreviewing = false;
    CameraStateListener callback;
    /**
     * Index passed to Camera.open. switchCamera advances it and wraps at the camera count, so with
     * two cameras it goes 0, 1, 0.
     */
    private int cameraId = 0;
    private SurfaceHolder holder;

    public interface CameraCallback {
        void startPreview();
    }

    /** 照片保存并成为唯一的已选图片后回调 */
    public interface CameraStateListener {
        void onCaptureFinished();
    }

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /**
     * Opens the camera (on the caller's thread), then asks the screen to start the preview.
     */
    public void initCamera(CameraCallback cameraCallback, CameraStateListener listener) {
        callback = listener;
        camera = Camera.open(cameraId);
        // The camera is opened first so that the startPreview this triggers finds it.
        cameraCallback.startPreview();
    }

    public void startPreview(SurfaceHolder holder, float brightness) {
        this.holder = holder;
        // The holder is stored even without a camera, so a later switchCamera still has a surface.
        if (camera == null) {
            return;
        }
        try {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            isPreviewing = true;
        } catch (IOException e) {
            Log.i(TAG, e.toString());
        }
    }

    public void takePicture() {
        if (camera != null && isPreviewing) {
            camera.takePicture(new ShutterCallbackWrapper(this), new PictureCallbackWrapper(this),
                    new CameraPictureCallback(this));
        }
    }

    public void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        // The parameters are read, changed and written back as a whole.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }

    /** 切换到下一个摄像头并在同一个预览上继续 */
    public void switchCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
        isPreviewing = false;
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        camera = Camera.open(cameraId);
        startPreview(holder, -1);
    }
}
