/*
 * Swipe refresh layout where the "can the child scroll up" test can come from outside, with an
 * optional drawable painted over everything. The drawable comes from the first styled attribute,
 * follows the view's size and is drawn after the children. The callback, when set, replaces the
 * default test, and that test decides whether a pull-down may start a refresh.
 */
package cn.talvirix.sse309.ishow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import cn.talvirix.sse309.ishow.resource.Styleable;

/**
 * Swipe refresh layout whose child scroll check can be supplied by a callback,
 * with an optional overlay drawable.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    private CanChildScrollUpCallback canChildScrollUpCallback;
    private Drawable overlayDrawable;

    public MultiSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of this styleable array is read as the overlay drawable; recycle() below
        // releases the TypedArray once it has been read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.multiSwipeRefreshLayout, 0, 0);
        overlayDrawable = attributes.getDrawable(0);
        if (overlayDrawable != null) {
            // The callback lets the drawable request redraws of this view. setWillNotDraw(false)
            // is needed because layouts skip their own drawing by default, and draw would not
            // paint the overlay.
            overlayDrawable.setCallback(this);
            setWillNotDraw(false);
        }
        attributes.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (overlayDrawable != null) {
            // Stretches the overlay over the whole view each time the size changes.
            overlayDrawable.setBounds(0, 0, w, h);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (overlayDrawable != null) {
            // Drawn after super.draw, so the overlay covers the children.
            overlayDrawable.draw(canvas);
        }
    }

    public void setCanChildScrollUpCallback(CanChildScrollUpCallback callback) {
        canChildScrollUpCallback = callback;
    }

    public interface CanChildScrollUpCallback {
        boolean canChildScrollUp();
    }

    @Override
    public boolean canChildScrollUp() {
        if (canChildScrollUpCallback != null) {
            // Returning true here means the child can still scroll up, so the pull-to-refresh
            // gesture does not start.
            return canChildScrollUpCallback.canChildScrollUp();
        }
        return super.canChildScrollUp();
    }
}
