/*
 * Shows a full-screen camera preview with shutter, flash and switch-camera buttons, and passes all
 * camera work to the CameraManager singleton. onCreate binds the views, stretches the preview
 * surface to the screen size and reads the screen brightness. It then starts a CameraInitThread,
 * which is given this activity as its CameraCallback. startPreview hands the surface holder and
 * the stored brightness to CameraManager. Clicks go to flash toggling, camera switching or taking
 * a picture.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.util.DensityUtils;
import cn.talvirix.sse309.ishow.view.CameraManager;
import cn.talvirix.sse309.ishow.view.CameraManager.CameraCallback;
import cn.talvirix.sse309.ishow.view.CameraManager.CameraStateListener;
import cn.talvirix.sse309.ishow.view.CameraSurfaceView;

public class CameraActivity extends Activity implements OnClickListener,CameraCallback{
	private static final String TAG="CameraActivity";
	ImageView shutterButton;
	 TextView flashButton;
	 TextView switchButton;
	 ImageView flashIndicator;
	CameraSurfaceView cameraView=null;
	/**
	 * Stays -1 until adjustLayout stores the value from DensityUtils.getScreenBrightness, and
	 * startPreview forwards whatever is held here.
	 */
	float brightness=-1;
	/**
	 * Mirrors the last flash mode sent to CameraManager: true after FLASH_MODE_ON and false after
	 * FLASH_MODE_OFF. It starts false without any mode having been sent.
	 */
	private boolean flashOn=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		initViews();
		adjustLayout();
		// Camera setup starts once the layout exists, because startPreview dereferences
		// cameraView.
		new CameraInitThread(this).start();
	}
	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so this
	 * listener exists before any view is bound.
	 */
	CameraStateListener cameraListener=new CameraFinishListener(this);
	private void initViews() {
		cameraView = (CameraSurfaceView) findViewById(R.id.camera_surfaceview);
		shutterButton = (ImageView) findViewById(R.id.btn_shutter);
		flashButton =  (TextView) findViewById(R.id.btn_flash);
		switchButton = (TextView) findViewById(R.id.btn_camera);
		flashIndicator = (ImageView) findViewById(R.id.iv_if_flash_open);
		shutterButton.setOnClickListener(this);
		flashButton.setOnClickListener(this);
		switchButton.setOnClickListener(this);
	}
	private void adjustLayout() {
		// 让camera_surfaceview铺满屏幕
		ViewGroup.LayoutParams params = cameraView.getLayoutParams();
		Point point = DensityUtils.getScreenSize(this);
		// The size comes straight from the screen, not the layout file: a 1080x1920 screen gives
		// the surface 1080x1920 px.
		params.width = point.x;
		params.height = point.y;
		brightness=DensityUtils.getScreenBrightness(this);
		cameraView.setLayoutParams(params);

		// 将shutterButton放大
		ViewGroup.LayoutParams shutterParams = shutterButton.getLayoutParams();
		// 80 dp is converted to pixels for the current density, so the shutter keeps the same
		// physical size across screen densities.
		shutterParams.width=DensityUtils.dpToPx(this, 80);
		shutterParams.height =DensityUtils.dpToPx(this, 80);
		shutterButton.setLayoutParams(shutterParams);
	}

	@Override
	public void startPreview() {
		SurfaceHolder holder = cameraView.getSurfaceHolder();
		CameraManager.getInstance().startPreview(holder, brightness);	
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_flash:
			toggleFlash();
			break;
		case R.id.btn_camera:
			switchCamera();
			break;
		case R.id.btn_shutter:
			CameraManager.getInstance().takePicture();
			break;
		}
	}
	private void toggleFlash(){
		// Each click flips flashOn and applies the matching camera mode, indicator visibility,
		// label, color and icon together, so the UI and camera state change as one.
		if(!flashOn){
			flashOn=true;
			//打开闪光灯
			CameraManager.getInstance().setFlashMode(Parameters.FLASH_MODE_ON);
			flashIndicator.setVisibility(View.VISIBLE);
			flashButton.setText(R.string.auto);
			flashButton.setTextColor(getResources().getColor(R.color.theme_accent_1));
			// setFlashDrawable below sets the padding again in dp, so the dp value is the one left
			// on the button.
			flashButton.setCompoundDrawablePadding(5);
			setFlashDrawable(R.mipmap.flashlight_selected);
		}else{
			flashOn=false;
			//关闭闪光灯
			CameraManager.getInstance().setFlashMode(Parameters.FLASH_MODE_OFF);
			flashIndicator.setVisibility(View.GONE);
			flashButton.setText(R.string.close);
			flashButton.setTextColor(getResources().getColor(R.color.white));
			setFlashDrawable(R.mipmap.flashlight_unselect);
		}
	}
	private void setFlashDrawable(int resid){
		Drawable drawable= getResources().getDrawable(resid);
		// / 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// Only the left slot gets the icon, and passing null for the other slots clears any
		// drawable there.
		flashButton.setCompoundDrawables(drawable, null, null, null);
		flashButton.setCompoundDrawablePadding(DensityUtils.dpToPx(this, 5));
	}
	private void switchCamera(){
		CameraManager.getInstance().switchCamera();
	}
}
