/*
 * Grid for picking images from imageList into the shared ImageSelection.selectedImages, with a
 * strip of chosen images and a button that opens ImageProcessActivity. imageList is static and
 * only read here, and the selection lives in static ImageSelection fields, so both persist from
 * screen to screen. Toggling a cell goes through SelectionChangeListener, which refuses a new pick
 * once maxCount is reached and otherwise updates the selection, the count in the title and the
 * strip. A broadcast receiver registered in onResume and removed in onPause hears selection
 * changes. Back clears the selection and starts MainActivity.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.image2.ImageSelection;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.activity.MainActivity;
import cn.talvirix.sse309.ishow.ui.adapter.ImageChooserAdapter;
import cn.talvirix.sse309.ishow.ui.adapter.SelectedImageAdapter;

import java.util.ArrayList;

/**
 * 
 * file selection
 * 
 */

public class AlbumActivity extends BaseActivity {
	private GridView selectedGrid;
	/**
	 * The adapter and the toggle callback both index this list by grid position, so positions must
	 * match the adapter's items.
	 */
	public static ArrayList<ImageItem> imageList = new ArrayList<ImageItem>();
	private Button homeButton, filterButton;
	private GridView imageGrid;
	private TextView titleView;
	private TextView emptyTipView;
	ImageChooserAdapter imageAdapter;
	private SelectedImageAdapter selectedAdapter;
	/**
	 * Listens only while the screen is in front: it is registered in onResume and unregistered in
	 * onPause.
	 */
	BroadcastReceiver selectionReceiver = new SelectionReceiver(this); // 监听图片选择改变


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.template_show_images);

		initPlaceholder();
		initViews();
		bindListeners();
		// This replaces the folder name that initViews put in the title with the count label, so
		// the folder name is never left on screen.
		updateSelectionState();
	}

	private void initPlaceholder() {
	}

	private void initViews() {
		titleView = getTitleView();
		String albumName = getIntent().getStringExtra("folderName");
		titleView.setText(albumName);

		homeButton = getExtraButton2();

		imageGrid = (GridView) findViewById(R.id.gv_images);
		emptyTipView = (TextView) findViewById(R.id.tv_noImagesTip);
		imageGrid.setEmptyView(emptyTipView);

		imageAdapter = new ImageChooserAdapter(this, imageList, ImageSelection.selectedImages);
		imageGrid.setAdapter(imageAdapter);

		filterButton = (Button) findViewById(R.id.btn_to_filter);

		selectedGrid = ((GridView) findViewById(R.id.hgv_selected_pic));
		selectedAdapter = new SelectedImageAdapter(this);
		selectedGrid.setAdapter(selectedAdapter);
		setupSelectedGrid(); // 设置不同分辨率的布局
	}

	/**
	 * 设置选中栏布局
	 */
	private void setupSelectedGrid() {
		// 最多可选的图片数
		int counts = ImageSelection.maxCount;
		// 获得屏幕密度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;	//屏幕密度
		// Worked example: at density 2 with maxCount 9, each item is 200 px wide and the strip is
		// 1980 px wide. Each slot gets 110 dp, while the spacing is set as 10 raw pixels.
		int itemWidth = (int) (100 * density);
		int totalWidth = (int) ((110 * counts) * density);
		
		// The height equals one item's width, so the strip is exactly one row tall.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, itemWidth);
		selectedGrid.setLayoutParams(params);
		selectedGrid.setColumnWidth(itemWidth);
		selectedGrid.setHorizontalSpacing(10);
		selectedGrid.setStretchMode(GridView.NO_STRETCH);
		// One column per allowed image keeps every slot in a single horizontal row.
		selectedGrid.setNumColumns(counts);
	}

	private void bindListeners() {
		homeButton.setOnClickListener(new BackClickListener());
		filterButton.setOnClickListener(new FilterClickListener());

		imageAdapter.setCallback(new SelectionChangeListener());
	}

	public void updateSelectionState() {
		// Both branches write the same title; only the filter button differs. It is pressed,
		// clickable and white when something is selected, and grey and not clickable when the
		// selection is empty.
		if (ImageSelection.selectedImages.size() > 0) {
			titleView.setText(getString(R.string.all_photo) + "(" + ImageSelection.selectedImages.size() + "/"
					+ ImageSelection.maxCount + ")");
			filterButton.setPressed(true);
			filterButton.setClickable(true);
			filterButton.setTextColor(Color.WHITE);
		} else {
			titleView.setText(getString(R.string.all_photo) + "(" + ImageSelection.selectedImages.size() + "/"
					+ ImageSelection.maxCount + ")");
			filterButton.setPressed(false);
			filterButton.setClickable(false);
			filterButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The action string must match the one used by whatever code sends the broadcast.
		IntentFilter intentFilter = new IntentFilter("data.broadcast.action.selected_images_changed");// 过滤器
		registerReceiver(selectionReceiver, intentFilter);// 注册接收器
		updateSelectionState();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(selectionReceiver);
	}

	private class SelectionChangeListener implements ImageChooserAdapter.ImageToggleCallback {
		@Override
		public void onToggle(ToggleButton button, int position, boolean isChecked, Button markView) {
			// The limit is checked before adding. With maxCount 9 and 9 already chosen, checking a
			// tenth image unchecks it again, hides its mark and shows a toast. Unchecking is never
			// blocked.
			if ((ImageSelection.selectedImages.size() >= ImageSelection.maxCount) && (isChecked)) {
				markView.setVisibility(View.GONE);
				button.setChecked(false);
				Toast.makeText(AlbumActivity.this, getString(R.string.num_exceed), Toast.LENGTH_SHORT).show();
			} else {
				if (isChecked) {
					markView.setVisibility(View.VISIBLE);
					ImageSelection.selectedImages.add(imageList.get(position));
					// ImageSelection.currentIndex is kept in step with each add and each remove.
					ImageSelection.currentIndex++;
					titleView.setText(getString(R.string.all_photo) + "(" + ImageSelection.selectedImages.size() + "/"
							+ ImageSelection.maxCount + ")");
				} else {
					markView.setVisibility(View.GONE);
					// List.remove finds the item by equals, so the same ImageItem from imageList
					// must be the one that was added.
					ImageSelection.selectedImages.remove(imageList.get(position));
					ImageSelection.currentIndex--;
					titleView.setText(getString(R.string.all_photo) + "(" + ImageSelection.selectedImages.size() + "/"
							+ ImageSelection.maxCount + ")");
				}
				updateSelectionState();
				// Refreshes the strip of chosen images after the shared list changes.
				selectedAdapter.notifyDataSetChanged();
			}
		}
	}

	private class FilterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			startActivityByClass(ImageProcessActivity.class);
		}
	}

	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The shared selection is emptied before MainActivity starts; this activity does not
			// call finish here.
			ImageSelection.selectedImages.clear();
			Intent intent = new Intent(AlbumActivity.this, MainActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public String getPageName() {
		return null;
	}
}
