/*
 * Layout that lets the user place, drag and select tags on a picture. A touch listener on the
 * layout itself handles each gesture. On DOWN it hit-tests for a tag or, if add mode is armed,
 * places a new one. On MOVE it drags the hit tag, and on UP a short tap puts that tag into edit
 * mode. The tag in edit mode is the one the public font, turn, scale, mirror and reset calls act
 * on. Added tags are also kept in a list so removeLastTag can undo them in order.
 */
package cn.talvirix.sse309.ishow.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class PictureTagLayout extends RelativeLayout implements View.OnTouchListener {
    private final String logTag = "PictureTagLayout";
    private ArrayList<View> tagViews;
    /**
     * Position of the DOWN touch and the dragged tag's top-left corner at that moment; MOVE
     * offsets are measured from these.
     */
    int downX = 0, downY = 0;
    int startLeft = 0, startTop = 0;
    private View draggedView;
    private View editingView;

    private static final int TOUCH_SLOP = 5;
    /**
     * One-shot flag: enableAddTag arms it and the next touch that misses every tag places one tag
     * and clears it.
     */
    private boolean addTagMode = false;

    public PictureTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PictureTagLayout(Context context) {
        this(context, null);
    }

    private void initView() {
        tagViews = new ArrayList<View>();
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with nothing being dragged; a new touch also ends the
                // previous edit, so at most one tag is ever in edit mode.
                draggedView = null;

                //按下时，将正在编辑的Tag恢复为普通状态
                if (editingView != null && editingView instanceof PictureTagView) {
                    ((PictureTagView)editingView).setStatus(PictureTagView.TagStatus.Normal);
                    editingView = null;
                }

                downX = (int)event.getX(); downY = (int)event.getY();

                // selectChildAt also sets draggedView, so the start position is read from the hit
                // tag.
                if (selectChildAt(downX, downY)) {
                    startLeft = draggedView.getLeft();
                    startTop = draggedView.getTop();
                }

                else if (addTagMode) {
                    addTagAt(downX, downY);
                    // A touch that lands on an existing tag leaves add mode armed.
                    addTagMode = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                //如果抬起时位置接近按下时，切换Tag状态
                int x = (int)event.getX(); int y = (int)event.getY();
                // Less than 5 pixels of movement on both axes counts as a tap. A longer drag only
                // moves the tag and does not select it.
                if (draggedView != null && draggedView instanceof PictureTagView &&
                        Math.abs(x - downX) < TOUCH_SLOP && Math.abs(y - downY) < TOUCH_SLOP) {
                    ((PictureTagView) draggedView).setStatus(PictureTagView.TagStatus.Edit);
                    editingView = draggedView;
                }
                draggedView = null;
                break;

            case MotionEvent.ACTION_MOVE:
                int moveX = (int)event.getX(); int moveY = (int)event.getY();
                moveDraggedView(moveX, moveY);
                break;

            default:
                break;
        }

        // Always consumes the event, which is what keeps MOVE and UP events coming after DOWN.
        return true;
    }

    private void addTagAt(int x, int y) {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        PictureTagView tagView;

        // In the right half the tag's right edge is placed at the touch point. For example, with
        // width 1000 and x 700, leftMargin is 700 minus the tag width, so the tag opens toward the
        // left. In the left half its left edge is at x.
        if (x > getWidth() * 0.5) {
            params.leftMargin = x - PictureTagView.getViewWidth();
            tagView = new PictureTagView(getContext(), PictureTagView.TagSide.Right);
        } else {
            params.leftMargin = x;
            tagView = new PictureTagView(getContext(), PictureTagView.TagSide.Left);
        }

        params.topMargin = y;

        // Keeps the tag fully inside vertically: the top margin is clamped to 0 through height
        // minus tag height. The horizontal position is not clamped.
        if (params.topMargin < 0) {
            params.topMargin = 0;
        } else if (params.topMargin + PictureTagView.getViewHeight() > getHeight()) {
            params.topMargin = getHeight() - PictureTagView.getViewHeight();
        }

        // Only tags added here enter the undo list used by removeLastTag.
        tagViews.add(tagView);
        Log.i(logTag, "" + tagViews.size());
        addView(tagView, params);
    }

    private void moveDraggedView(int moveX, int moveY) {
        if (draggedView == null || !(draggedView instanceof PictureTagView))
            return;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // New position equals the start corner plus the finger's offset. For example, with
        // startLeft 100, downX 200 and moveX 150, leftMargin is 50.
        params.leftMargin = (moveX - downX + startLeft);
        params.topMargin = (moveY - downY + startTop);
        // If a move would push the tag past an edge, that axis keeps its current position while
        // the other axis still follows the finger.
        if (params.leftMargin < 0 || params.leftMargin + draggedView.getWidth() > getWidth()) {
            params.leftMargin = draggedView.getLeft();
        }
        if (params.topMargin < 0 || params.topMargin + draggedView.getHeight() > getHeight()) {
            params.topMargin = draggedView.getTop();
        }

        draggedView.setLayoutParams(params);
    }

    private boolean selectChildAt(int x, int y) {
        // The hit test checks the rectangle from getX/getY to getRight/getBottom and skips
        // children that are not tags. The first match in child order wins, and bringToFront moves
        // that tag to the end of the order so it draws on top.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int left = (int)childView.getX();
            int top = (int)childView.getY();
            int right = childView.getRight();
            int bottom = childView.getBottom();

            Rect hitFrame = new Rect(left, top, right, bottom);
            if (hitFrame.contains(x, y) && childView instanceof PictureTagView) {
                draggedView = childView;
                draggedView.bringToFront();
                return true;
            }
        }

        draggedView = null;
        return false;
    }

    public void setFont(Typeface typeface) {
        // Every selection method does nothing while no tag is in edit mode. editingView is only
        // ever set to a PictureTagView, so the cast holds.
        if (editingView == null)
            return;

        ((PictureTagView)editingView).setFont(typeface);
    }

    public void turnSelectedTag() {
        if (editingView == null)
            return;
        ((PictureTagView) editingView).turn();
    }
    public void scaleSelectedTag() {
        if (editingView == null)
            return;
        ((PictureTagView) editingView).scale();
    }
    public void mirrorSelectedTag() {
        if (editingView == null)
            return;
        ((PictureTagView) editingView).mirror();
    }
    public void resetSelectedTag() {
        if (editingView == null)
            return;
        ((PictureTagView) editingView).reset();
    }

    public void enableAddTag() {
        addTagMode = true;
    }

    public void removeLastTag() {
        int totalTags = tagViews.size();
        int lastTagIndex = totalTags - 1;
        // Empty list gives index -1, so nothing is removed. Otherwise the newest tag leaves both
        // the layout and the list.
        if (lastTagIndex >= 0) {
            removeView(tagViews.get(lastTagIndex));
            tagViews.remove(lastTagIndex);
        }
    }
}
