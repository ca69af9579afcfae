/*
 * Layout that wraps an activity's content so a rightward swipe drags the content off to the right.
 * Released past half the width, the content animates out and the activity finishes; otherwise it
 * slides back. attachToActivity must run first: it inserts this layout between the window's decor
 * view and its content and sets the view that gets scrolled. Touch interception decides when a
 * swipe starts and leaves touches to nested pagers past their first page. A Scroller drives the
 * release animation through computeScroll, and a shadow is painted along the content's left edge.
 */
package cn.talvirix.sse309.ishow.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import cn.talvirix.sse309.ishow.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * ViewPager时，只有在第一页时，才会左滑向右正面
 * 其他子 View 没有处理. 例如 ListView 可能也会有向左右滑动事件
 */
public class SwipeBackLayout extends FrameLayout {

    private static final String TAG = SwipeBackLayout.class.getSimpleName();

    private Activity activity;
    private View slidingView;
    private Scroller scroller;
    private Drawable shadowDrawable;
    /**
     * Set on release: true when the content should leave and the activity should finish once the
     * scroll animation ends.
     */
    private boolean finishing;
    private boolean gestureEnabled = true;
    private int touchSlop;
    private int downX;
    private int downY;
    private int lastRawX;
    private boolean dragging;
    private int layoutWidth;
    /**
     * Pagers found in the view tree on layout; touches over one not on page 0 are not intercepted
     * so the pager can page.
     */
    private List<ViewPager> viewPagers = new LinkedList<>();

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        shadowDrawable = getResources().getDrawable(R.mipmap.swipe_back_layout_shadow_left);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is the window's content. It is moved under this layout, and
        // this layout takes its place in the decor.
        ViewGroup parentView = (ViewGroup) decorView.getChildAt(0);
        // The theme's window background goes onto the content so the moving content is opaque
        // against what shows behind it.
        parentView.setBackgroundResource(background);
        decorView.removeView(parentView);
        addView(parentView);
        setContentView(parentView);
        decorView.addView(this);
    }

    private void setContentView(View v) {
        // The content's parent is this layout after the addView above, so the whole layout's
        // content is what scrolls.
        slidingView = (View) v.getParent();
    }

    public void setEnableGesture(boolean enable) {
        gestureEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewPager viewPager;
        if (!gestureEnabled) {
            return false;
        } else if ((viewPager = findViewPagerAt(viewPagers, ev)) != null && viewPager.getCurrentItem() != 0) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastRawX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) ev.getRawX() - downX;
                int deltaY = (int) ev.getRawY() - downY;
                // Intercepts once the finger has moved right by more than the touch slop while
                // staying within the slop vertically. Leftward or mostly vertical moves go to the
                // children.
                if (deltaX > touchSlop && Math.abs(deltaY) < touchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                // deltaX is the step since the last event, reversed in sign: moving the finger
                // right gives a negative value, and scrollBy with it shifts the content right.
                int deltaX = lastRawX - rawX;
                lastRawX = rawX;
                int deltaY = (int) event.getRawY() - downY;
                // The drag starts under the same rule as interception, measured from the DOWN
                // point.
                if (rawX - downX > touchSlop && Math.abs(deltaY) < touchSlop) {
                    dragging = true;
                }
                // Scrolling happens only while the finger is right of where it went down, so the
                // content is not pushed left past its start.
                if (dragging && rawX - downX >= 0) {
                    slidingView.scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The scroll offset is negative when the content has moved right. For example,
                // with width 1080, an offset of -600 is at or below -540, so the content leaves;
                // at -400 it slides back.
                if (slidingView.getScrollX() <= -layoutWidth / 2) {
                    finishing = true;
                    scrollOut();
                } else {
                    scrollBack();
                    finishing = false;
                }
                break;
        }
        return true;
    }

    private void collectViewPagers(List<ViewPager> viewPagers, ViewGroup v) {
        for (int i = 0, childCount = v.getChildCount(); i < childCount; i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewPager) {
                viewPagers.add((ViewPager) child);
            } else if (child instanceof ViewGroup) {
                collectViewPagers(viewPagers, (ViewGroup) child);
            }
        }
    }

    private ViewPager findViewPagerAt(List<ViewPager> viewPagers, MotionEvent e) {
        if (viewPagers == null || viewPagers.size() == 0) {
            return null;
        }
        Rect rect = new Rect();
        int x = (int) e.getX();
        int y = (int) e.getY();
        for (ViewPager vp : viewPagers) {
            // The pager's own box, moved into this layout's coordinates, where the event's x and y
            // are; a pager sits deeper than a direct child.
            vp.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(vp, rect);
            if (rect.contains(x, y)) {
                return vp;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            layoutWidth = getWidth();
            // Pagers are gathered only when the layout's bounds change, after super has laid out
            // the children.
            collectViewPagers(viewPagers, this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && slidingView != null) {
            // The shadow takes its own intrinsic width in the strip ending at the content's left
            // edge, and runs the content's full height.
            int left = slidingView.getLeft() - shadowDrawable.getIntrinsicWidth();
            int right = left + shadowDrawable.getIntrinsicWidth();
            int top = slidingView.getTop();
            int bottom = slidingView.getBottom();
            shadowDrawable.setBounds(left, top, right, bottom);
            shadowDrawable.draw(canvas);
        }
    }

    private void scrollOut() {
        // Distance still to travel to the full width. For example, with width 1080 and offset
        // -600, dx is 480: the scroll moves by -479 to -1079, one pixel short of the full width,
        // over 480 ms.
        int dx = layoutWidth + slidingView.getScrollX();
        scroller.startScroll(slidingView.getScrollX(), 0, -dx + 1, 0, Math.abs(dx));
        postInvalidate();
    }

    private void scrollBack() {
        int dx = slidingView.getScrollX();
        // Scrolls back to offset 0 over as many milliseconds as pixels, e.g. 300 ms from -300.
        scroller.startScroll(slidingView.getScrollX(), 0, -dx, 0, Math.abs(dx));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // The call that reaches the end still returns true with isFinished set, so the
            // activity finishes right after the last frame when the content was leaving.
            if (scroller.isFinished() && finishing) {
                activity.finish();
            }
        }
    }

}
