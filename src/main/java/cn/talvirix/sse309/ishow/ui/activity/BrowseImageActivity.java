/*
 * Pager over the images in the shared ImageSelection.selectedImages list. Each item's bitmap goes
 * into its own PhotoImageView, and the views are handed to a BrowseImagePagerAdapter. The pager
 * opens at the index passed in the extras, and the title shows the position as current over total.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.image2.ImageSelection;
import cn.talvirix.sse309.ishow.ui.adapter.BrowseImagePagerAdapter;
import cn.talvirix.sse309.ishow.view.FixedViewPager;
import cn.talvirix.sse309.ishow.view.PhotoImageView;

import java.util.ArrayList;

public class BrowseImageActivity extends BaseActivity {

    /**
     * Extra key for the zero-based index of the image to open first; a missing key opens the first
     * image.
     */
    public static final String PARAM_IMAGE_INDEX = "paramImageIndex";
    private final String tag = "BrowseImageActivity";
    private FixedViewPager viewPager;
    private BrowseImagePagerAdapter adapter;
    private int currentIndex;
    ArrayList<View> imageViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_image);

        for (ImageItem item : ImageSelection.selectedImages) {
            if (imageViews == null) {
                imageViews = new ArrayList<>();
            }

            PhotoImageView imageView = new PhotoImageView(this);
            imageView.setBackgroundColor(getResources().getColor(R.color.bg_color));
            imageView.setImageBitmap(item.getBitmap());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Views are added in the order of the selection list, which is the order the start
            // index counts in.
            imageViews.add(imageView);
        }

        viewPager = (FixedViewPager) findViewById(R.id.fvp_zoom);

        adapter = new BrowseImagePagerAdapter(imageViews);

        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.divide_margin));

        currentIndex = getIntentExtras().getInt(PARAM_IMAGE_INDEX, 0);

        viewPager.setCurrentItem(currentIndex);
        // Example: index 2 with five images gives "3/5". The change listener is attached only
        // after setCurrentItem, so this first title is set here by hand rather than through the
        // listener.
        getTitleView().setText((currentIndex + 1) + "/" + imageViews.size());
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));

    }

    @Override
    public String getPageName() {
        return tag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
