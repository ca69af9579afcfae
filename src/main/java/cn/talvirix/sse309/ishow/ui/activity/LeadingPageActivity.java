/*
 * Five-page intro shown on first launch or after an upgrade. A ViewPager holds five inflated
 * layouts, and a row of five dots marks the current page by disabling its dot. Swipes reach
 * onPageSelected and dot taps reach onClick, and both update the dots through updateDotIndicator.
 * A leftward drag of more than 100 px on the last page, with the network up, opens MaskingActivity
 * once, finishes this screen and marks the first launch as done.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.appconfig.NetworkMonitor;
import cn.talvirix.sse309.ishow.ui.adapter.ViewPagerAdapter;
import cn.talvirix.sse309.ishow.util.ToastUtils;

import java.util.ArrayList;

public class LeadingPageActivity extends android.support.v4.app.FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener {

    public static final String TAG = "LeadingPage";
    /**
     * Must match both the dot children in ll_dots and the pages added in initPages. If the layout
     * has fewer than five children, getChildAt returns null.
     */
    public static final int PAGE_COUNT = 5;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private ArrayList<View> pages;
    private ImageView[] dots;
    private int currentPage;
    private int touchDownX = 0;
    /**
     * Move events keep arriving after the threshold is passed, so this flag lets one drag open
     * MaskingActivity only once.
     */
    private boolean navigated = false;

    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_leading_page);

        // initPages uses the viewPager found here, so this order is required.
        initViewPager();
        initPages();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_pager);
        initDots();
    }

    @SuppressWarnings("deprecation")
    private void initDots() {
        LinearLayout linearDot = (LinearLayout) findViewById(R.id.ll_dots);
        dots = new ImageView[PAGE_COUNT];

        for (int i = 0; i < PAGE_COUNT; i++) {
            dots[i] = (ImageView) linearDot.getChildAt(i);
            dots[i].setEnabled(true);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);
        }

        currentPage = 0;
        // The disabled dot marks the current page, and page 0 starts selected.
        dots[currentPage].setEnabled(false);
    }

    private void initPages() {
        pages = new ArrayList<>();
        pages.add(View.inflate(this, R.layout.leading_page_item1, null));
        pages.add(View.inflate(this, R.layout.leading_page_item2, null));
        pages.add(View.inflate(this, R.layout.leading_page_item3, null));
        pages.add(View.inflate(this, R.layout.leading_page_item4, null));
        pages.add(View.inflate(this, R.layout.leading_page_item5, null));

        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnTouchListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back steps to the previous page and only leaves the screen from the first page.
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // With no network, each move shows a toast and skips the navigation check.
                if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
                    ToastUtils.showToast(this, "网络未连接，请检查！");

                    break;
                }

                // Example: down at x=600 and a move to x=480 on the last page gives 600-480=120 >
                // 100, so it navigates. A rightward drag gives a negative difference and never
                // navigates.
                if (!navigated && touchDownX - event.getX() > 100 && currentPage == (PAGE_COUNT - 1)) {
                    navigated = true;

                    Intent intent = new Intent(LeadingPageActivity.this, MaskingActivity.class);
                    intent.putExtra("first_time", true);
                    startActivity(intent);

                    finish();

                    // Still runs after finish(), which only schedules the activity to close.
                    AppData.getInstance().getDeviceInfo().markFirstLaunch();
                }
            default:
                break;
        }

        // Returning false lets the ViewPager still handle the touch for paging.
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateDotIndicator(position);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();

        setPage(index);
        // Called directly because setCurrentItem on the page already shown fires no
        // onPageSelected. When the page does change, the listener repeats the update with the same
        // index, which leaves the same dot disabled.
        updateDotIndicator(index);
    }

    public void setPage(int index) {
        if (index >= 0 && index <= PAGE_COUNT) {
            viewPager.setCurrentItem(index);

        }

    }

    public void updateDotIndicator(int newPageIndex) {
        if (newPageIndex >= 0 && newPageIndex <= PAGE_COUNT) {
            // The old dot is re-enabled before the new one is disabled, so tapping the current dot
            // leaves it disabled.
            dots[currentPage].setEnabled(true);
            dots[newPageIndex].setEnabled(false);
            currentPage = newPageIndex;
        }
    }

}
