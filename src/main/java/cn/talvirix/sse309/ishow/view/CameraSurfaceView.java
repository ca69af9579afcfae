/*
 * A plain SurfaceView for the camera preview; getSurfaceHolder returns its own holder, the kind
 * CameraManager.startPreview draws into.
 */
package cn.talvirix.sse309.ishow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 相机预览用的SurfaceView
 */
public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }
}
