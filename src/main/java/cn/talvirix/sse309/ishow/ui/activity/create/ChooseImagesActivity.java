/*
 * Hosts the image grid and a popup with camera, photo and cancel buttons for building the shared
 * image selection. onCreate sets the FileUtil base directory and then builds the popup and the
 * grid adapter. Photos taken with the system camera come back in onActivityResult. Each one is
 * saved through FileUtil and appended to the static ImageSelection.selectedImages list, and the
 * grid redraws from that list in onResume.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.image2.ImageSelection;
import cn.talvirix.sse309.ishow.ui.adapter.ImageGridAdapter;
import cn.talvirix.sse309.ishow.util.FileUtil;
import cn.talvirix.sse309.ishow.util.StorageUtils;

public class ChooseImagesActivity extends Activity {
	
	private static final String TAG = "ChooseImages";
	View rootView;

	ImageGridAdapter imageAdapter;
	private GridView imageGrid;
	private LinearLayout popupLayout;

	PopupWindow popupWindow = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView= getLayoutInflater().inflate(R.layout.activity_choose_images, null);
		setContentView(rootView);
		initStorage();
		initPopup();
	}
	
	private void initStorage() {
		// Sets the static FileUtil.baseDir from StorageUtils with the "Photo_Demo" name. It runs
		// in onCreate, before any capture result reaches FileUtil.saveBitmapWithName.
		FileUtil.baseDir = StorageUtils.getStorageDir(this, "Photo_Demo");
	}

	/**
	 * 设置弹出窗口相关
	 */
	@SuppressWarnings("deprecation")
	public void initPopup() {
		// 弹出窗口布局
		View popupView = getLayoutInflater().inflate(R.layout.image_picker_popup_window, null);

		// 外层是否需要透明控制
		popupLayout = (LinearLayout) popupView.findViewById(R.id.ll_popup);
		popupLayout.setOnClickListener(new PopupDismissClickListener(this));

		popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// A non-null background, together with setOutsideTouchable, lets PopupWindow dismiss on
		// outside touches. setFocusable lets it take the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);

		Button btnCamera = (Button) popupView.findViewById(R.id.item_popupwindows_camera);
		Button btnPhoto = (Button) popupView.findViewById(R.id.item_popupwindows_Photo);
		Button btnCancel = (Button) popupView.findViewById(R.id.item_popupwindows_cancel);
		btnCamera.setOnClickListener(new PopupDismissAndSelectClickListener(this));
		btnPhoto.setOnClickListener(new PopupAllImagesClickListener(this));
		btnCancel.setOnClickListener(new PopupDismissClickListener(this));

		// The grid is in the activity layout, not the popup view, so it is looked up on the
		// activity.
		imageGrid = (GridView) findViewById(R.id.noScrollgridview);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		imageAdapter = new ImageGridAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new ImageGridItemClickListener(this));
		imageGrid.setOnItemLongClickListener(new ImageGridItemLongClickListener(this));
	}

	@Override
	protected void onResume() {
		// Refreshes the grid on every return to this screen, because the shared ImageSelection
		// list can change while another activity is in front, for example after a capture.
		imageAdapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
	
	/**
	 * 打开摄像头系统APP
	 */
	public void openCamera() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
	}

	/**
	 * Request code matched in onActivityResult; other request codes fall through the switch
	 * untouched.
	 */
	private static final int REQUEST_CAPTURE = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CAPTURE:

			// A capture is dropped once the selection already holds maxCount items, and also when
			// the camera app does not return RESULT_OK.
			if (ImageSelection.selectedImages.size() < ImageSelection.maxCount) {
				if (resultCode == Activity.RESULT_OK) {
					// The current millisecond clock value becomes the saved file's name.
					String fileName = String.valueOf(System.currentTimeMillis());
					// 创建一个以当前时间为名称的文件
					Bundle extras = data.getExtras();
					// When no EXTRA_OUTPUT is given, ACTION_IMAGE_CAPTURE returns only a small
					// thumbnail Bitmap under the "data" extra, and that thumbnail is what gets
					// saved and shown.
					Bitmap imageBitmap = (Bitmap) extras.get("data");
					// The returned path is kept as the item's uri, and the in-memory bitmap is
					// also stored for display.
					String imgPath = FileUtil.saveBitmapWithName(imageBitmap, fileName);

					ImageItem item = new ImageItem();
					item.setBitmap(imageBitmap);
					item.setUri(imgPath);
					ImageSelection.selectedImages.add(item);
				}
			}

			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the whole process instead of finishing this activity. Because the method
		// returns true for every key, no key event reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 直接退出程序
			System.exit(0);
		}

		return true;
	}

}
