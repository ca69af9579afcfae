// Replacement of the SlidingMenu widget, written from the app's callers: a left menu behind the activity's window content, dragged or toggled open.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /**
     * Only LEFT exists here and setMode ignores its argument; the library also offers RIGHT and
     * LEFT_RIGHT menus.
     */
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int touchSlop;
    private int touchMode = TOUCHMODE_FULLSCREEN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadow;
    private float fadeDegree;
    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind);
        addView(above);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The menu always lies on the left; LEFT is the only mode. */
    public void setMode(int mode) {
    }

    /** TOUCHMODE_FULLSCREEN: a sideways drag anywhere moves the content; TOUCHMODE_NONE: no drag. */
    public void setTouchModeAbove(int mode) {
        // Any value other than TOUCHMODE_NONE acts as full screen here, because this stub has no
        // TOUCHMODE_MARGIN, the library mode that starts a drag only near the content's edge.
        touchMode = mode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
        invalidate();
    }

    /** Width of the content strip that stays in sight while the menu is open. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How far the menu is faded while it is still mostly covered (0 = never, 1 = fully). */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
        moveContent(above.getTranslationX());
    }

    /** Moves the window's content into this view, which takes its place in the decor view. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is never read, so the whole decor child, title bar included, always moves as
        // with the library's SLIDING_WINDOW; the library's SLIDING_CONTENT, which slides only the
        // content view, is not offered.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        // the content must hide the menu behind it
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        if (content.getBackground() == null) {
            content.setBackgroundResource(a.getResourceId(0, 0));
        }
        a.recycle();
        above.addView(content);
        decor.addView(this, 0);
    }

    public void setMenu(int layoutId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, behind, true);
    }

    public void toggle(boolean animate) {
        setOpen(!open, animate);
    }

    /** Closes the menu. */
    public void showContent() {
        setOpen(false, true);
    }

    public boolean isMenuShowing() {
        return open;
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void setOpen(boolean open, boolean animate) {
        this.open = open;
        float target = open ? menuWidth() : 0;
        above.animate().cancel();
        if (animate) {
            above.animate().translationX(target).setUpdateListener(
                    animation -> moveContent(above.getTranslationX()));
        } else {
            moveContent(target);
        }
    }

    private void moveContent(float x) {
        above.setTranslationX(x);
        int width = menuWidth();
        float shown = width == 0 ? 0 : x / width;
        behind.setAlpha(1 - fadeDegree * (1 - shown));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - behindOffset), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setOpen(open, false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadow != null && shadowWidth > 0) {
            int left = (int) above.getX();
            shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            shadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // a touch on the content strip of an open menu belongs to the menu
                return open && downX >= above.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                return startsDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = ev.getY();
                return open || touchMode != TOUCHMODE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(ev)) {
                    moveContent(Math.max(0, Math.min(menuWidth(), above.getTranslationX() + x - lastX)));
                    lastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    setOpen(above.getTranslationX() > menuWidth() / 2f, true);
                } else if (open && x >= above.getTranslationX()) {
                    setOpen(false, true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (touchMode != TOUCHMODE_NONE && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            lastX = ev.getX();
        }
        return dragging;
    }
}
