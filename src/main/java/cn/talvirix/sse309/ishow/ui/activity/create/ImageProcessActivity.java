/*
 * Lets the user page through the shared image selection and apply a filter and a frame to each
 * image. filterIndices keeps a filter and a frame index per image. applyEffect records the tapped
 * index and runs BitmapFilterTask. Its EffectStarter callback then runs FrameComposeTask, and
 * ProcessedCallback shows the framed result and stores it in bitmaps. Every step works on
 * currentIndex. replaceCurrentImage writes the processed bitmap back into ImageSelection, which
 * onResume reloads from.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.image.BitmapFilterTask;
import cn.talvirix.sse309.ishow.image.FrameComposeTask;
import cn.talvirix.sse309.ishow.image2.FilterConfig;
import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.image2.ImageSelection;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.activity.MainActivity;
import cn.talvirix.sse309.ishow.ui.adapter.BrowseImagePagerAdapter;
import cn.talvirix.sse309.ishow.ui.adapter.ProcessorIconAdapter;
import cn.talvirix.sse309.ishow.util.DensityUtils;
import cn.talvirix.sse309.ishow.view.FixedViewPager;
import cn.talvirix.sse309.ishow.view.HorizonGridView;
import cn.talvirix.sse309.ishow.view.PhotoImageView;

import java.util.ArrayList;

public class ImageProcessActivity extends BaseActivity {
	public static final String EXTRA_IMAGE_INDEX = "imageIndex";
    
    private FixedViewPager viewPager; 
    private BrowseImagePagerAdapter pagerAdapter;
    private TextView countText;
	ArrayList<Bitmap> bitmaps;
	/**
	 * One row per selected image: [i][0] is the filter index into FilterConfig.FILTERS and [i][1]
	 * is the frame index passed to FrameComposeTask. Both start at 0.
	 */
	private int[][] filterIndices;// 每张图片分别记录滤镜和边框的下标
    
    
    HorizonGridView filterGrid;// 滤镜列表
    
    private Button cancelButton;
	private RadioButton filterTab;
	private RadioButton frameTab;
	private RadioButton textTab;
	private Button nextButton;
	/**
	 * Index that the effect steps read and write. The callbacks read it when they run, not when
	 * the effect was started.
	 */
	int currentIndex = 0;
	private ArrayList<View> views = null;
	private enum EditMode{FRAME,FILTER};
	/**
	 * Decides whether a tap in the shared grid sets the filter slot or the frame slot of
	 * filterIndices.
	 */
	private EditMode editMode=EditMode.FILTER;
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_browse_images);  
        
        initImages();
        initViews();
        bindListeners();
        updateCountText();
    }  
    private void initImages(){
    	// With 3 selected images this allocates a 3x2 int array of zeros.
    	int[] dim={ImageSelection.selectedImages.size(),2};//滤镜和边框两个参数
    	filterIndices=new int[dim[0]][dim[1]];
    	bitmaps = new ArrayList<Bitmap>();
		for (ImageItem item : ImageSelection.selectedImages) {
			// views is created lazily inside the loop, so it stays null when the selection is
			// empty.
			if (views == null) {
				views = new ArrayList<View>();
			}
			PhotoImageView view = new PhotoImageView(this);
			view.setBackgroundColor(getResources().getColor(R.color.bg_color));
			view.setImageBitmap(item.getBitmap());
			views.add(view);
			// bitmaps starts with the same Bitmap objects the items hold, and each index is
			// replaced as effects finish.
			bitmaps.add(item.getBitmap());
		}
    }
    
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Any key, not only back, discards the selection and returns to the main screen.
        exitToMain();
        return true;    
    }
    final void exitToMain() {
		// 回主界面
		if (ImageSelection.selectedImages != null) {
			// Clearing the shared static list drops the selected images for other screens too,
			// before MainActivity is started.
			ImageSelection.selectedImages.clear();
		}
		finish();
		startActivityByClass(MainActivity.class);
	}
    
    
 
    private void initViews() {
		cancelButton = getBackButton();
		cancelButton.setText(getString(R.string.cancel));
		cancelButton.setOnClickListener(new ProcessClickListener(this));

		filterTab = (RadioButton) findViewById(R.id.btn_add_filter);
		frameTab = (RadioButton) findViewById(R.id.btn_add_frame);
		textTab = (RadioButton) findViewById(R.id.btn_add_text);
		
		nextButton = getExtraButton2();
		nextButton.setText(R.string.nextStep);
     
        
        viewPager = (FixedViewPager) findViewById(R.id.fvp_zoom);  
        
        pagerAdapter = new BrowseImagePagerAdapter(views);  
        viewPager.setAdapter(pagerAdapter); 
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.divide_margin));
        
        // The pager opens on the image index from the intent, or 0 if absent, and currentIndex
        // starts at that same value.
        currentIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);  
        viewPager.setCurrentItem(currentIndex);  
        countText = getTitleView();  
        
        filterGrid=(HorizonGridView)findViewById(R.id.hgv_filter);
        filterGrid.setOnItemClickListener(new FilterItemClickListener(this));
		
    }
    public class EffectStarter implements BitmapFilterTask.ResultCallback{

		@Override
		public void onResult(Bitmap bitmap) {
			// 继续加边框
			new FrameComposeTask(ImageProcessActivity.this, new ProcessedCallback(), filterIndices[currentIndex][1]).execute(new Bitmap[]{bitmap});			
		}
	}
    public class ProcessedCallback implements FrameComposeTask.FrameCallback{

		@Override
		public void onFrameReady(Bitmap bitmap) {
			// Final stage: hides the loading dialog and shows the result on the current page. It
			// also stores the result in bitmaps so replaceCurrentImage can use it.
			showLoadingDialog(false);
			((PhotoImageView) views.get(currentIndex)).setImageBitmap(bitmap);
			bitmaps.set(currentIndex, bitmap);// 更新图片内容
		}
	}
    // 应用滤镜或边框效果
	void applyEffect(int position,Bitmap bitmap)
	{
		showMessageDialog(this, "正在处理", "", "");
		// The tapped position goes into the slot for the active mode, but the filter always runs
		// before the frame, so each run applies both again. For example, image 2 with filter 3 and
		// a frame pick of 1 becomes {3,1}: filter 3 runs, then frame 1.
		if(editMode==EditMode.FILTER)
			filterIndices[currentIndex][0]=position;
		else if(editMode==EditMode.FRAME){
			filterIndices[currentIndex][1]=position;
		}
		// With a null bitmap the index is still recorded, but no task starts.
		if(bitmap!=null)
		{
			imagefilter.core.ImageFilter filter=FilterConfig.FILTERS[filterIndices[currentIndex][0]];
			new BitmapFilterTask(new EffectStarter(),filter).execute(new Bitmap[]{bitmap});// 异步处理
		}
		
	}
	
	//替换选中图片
	final void replaceCurrentImage() {
		// The replacement carries only the processed bitmap and the selected flag. The old item is
		// unflagged and swapped out at the same index, so the list order is kept.
		ImageItem replaceItem = new ImageItem();
		replaceItem.setBitmap(bitmaps.get(currentIndex));
		replaceItem.setSelected(true);

		ImageSelection.selectedImages.get(currentIndex).setSelected(false);

		ImageSelection.selectedImages.remove(currentIndex);
		ImageSelection.selectedImages.add(currentIndex, replaceItem);
	}
	private ViewPager.OnPageChangeListener pageListener=new PageChangeListener(this);
	private void bindListeners() {
		viewPager.setOnPageChangeListener(pageListener);
		TabClickListener tabListener=new TabClickListener();
		filterTab.setOnClickListener(tabListener);
		frameTab.setOnClickListener(tabListener);
		textTab.setOnClickListener(new OpenTextClickListener(this));
		nextButton.setOnClickListener(new PublishClickListener(this));
	}
	
	private class TabClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Each tab click resets to filter mode and the filter icons, and only the frame tab
			// switches both, because filter and frame share one grid.
			editMode=EditMode.FILTER;
			
			ProcessorIconAdapter adapter=new ProcessorIconAdapter(ImageProcessActivity.this, FilterConfig.FILTER_ICONS,FilterConfig.FILTER_NAMES);
			//滤镜和边框公用一个gridView
			int length=FilterConfig.FILTER_NAMES.length;
			switch(v.getId()){
				case R.id.btn_add_filter:
					break;
				case R.id.btn_add_frame:
					adapter=new ProcessorIconAdapter(ImageProcessActivity.this, FilterConfig.FRAME_ICONS,FilterConfig.FRAME_NAMES);
					length=FilterConfig.FRAME_NAMES.length;
					editMode=EditMode.FRAME;
					break;
			}
			DensityUtils.dpToPx(ImageProcessActivity.this, 60F);
			DensityUtils.dpToPx(ImageProcessActivity.this, 20F);
			
			//filterGrid动画
			filterGrid.setAdapter(adapter);
			filterGrid.startAnimation(AnimationUtils.loadAnimation(ImageProcessActivity.this, R.anim.bounce_in));
			
		}
		
		
	}
	public void updateCountText() {

		if (ImageSelection.selectedImages.size() > 0) {
			// For currentIndex 1 of five images this shows "(2/5)" after the photo label. Nothing
			// is set when the selection is empty.
			countText.setText(getString(R.string.photo) + "(" + (currentIndex + 1) + "/"
					+ ImageSelection.selectedImages.size() + ")");
		}
	}

	@Override
	public String getPageName() {
		return null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		((PhotoImageView) views.get(currentIndex)).setImageBitmap(ImageSelection.selectedImages
				   .get(currentIndex).getBitmap());
		// Setting the adapter again makes the pager rebuild its pages from views.
		viewPager.setAdapter(pagerAdapter);
		bitmaps.set(currentIndex, ImageSelection.selectedImages.get(currentIndex)
				.getBitmap());
		pagerAdapter.notifyDataSetChanged();
	}

	
}
