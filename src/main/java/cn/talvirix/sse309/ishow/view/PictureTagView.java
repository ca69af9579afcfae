/*
 * A text tag drawn on a picture. A TextView and an EditText are stacked full size, and setStatus
 * shows one of them, copying the typed text into the TextView on every switch. turn, scale and
 * mirror change rotation, text size and horizontal flip one step at a time, and reset undoes all
 * three.
 */
package cn.talvirix.sse309.ishow.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;

/**
 * 图片上的文字标签：编辑状态显示输入框，普通状态显示文字
 */
public class PictureTagView extends FrameLayout {
    public enum TagSide {Left, Right}

    public enum TagStatus {Normal, Edit}

    /**
     * Taken from the system display, so dp sizes scale by it: at density 2.0 the minimum size is
     * 240 by 80 pixels.
     */
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    private static final float TEXT_SIZE = 16f;
    private TextView textView;
    private EditText editText;
    /**
     * The current size in sp, kept so that each scale compounds on the last one.
     */
    private float textSize = TEXT_SIZE;

    public PictureTagView(Context context, TagSide side) {
        super(context);
        setBackgroundResource(R.drawable.create_tag_bg);
        setMinimumWidth(getViewWidth());
        setMinimumHeight(getViewHeight());
        // 左侧标签从点击处向右展开，右侧标签在点击处结束
        int gravity = (side == TagSide.Left ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL;
        textView = new TextView(context);
        editText = new EditText(context);
        // Both views get the same look, so switching status does not change how the tag reads.
        for (TextView view : new TextView[]{textView, editText}) {
            view.setGravity(gravity);
            view.setTextColor(Color.WHITE);
            view.setHint("点击编辑");
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setStatus(TagStatus.Normal);
    }

    public static int getViewWidth() {
        return (int) (120 * DENSITY);
    }

    public static int getViewHeight() {
        return (int) (40 * DENSITY);
    }

    public void setStatus(TagStatus status) {
        boolean edit = status == TagStatus.Edit;
        textView.setText(editText.getText());
        textView.setVisibility(edit ? View.GONE : View.VISIBLE);
        editText.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (edit) {
            editText.requestFocus();
        }
    }

    public void setFont(Typeface typeface) {
        textView.setTypeface(typeface);
        editText.setTypeface(typeface);
    }

    /** 每次旋转90度 */
    public void turn() {
        // Steps through 0, 90, 180 and 270, then back to 0.
        setRotation((getRotation() + 90) % 360);
    }

    /** 放大字体 */
    public void scale() {
        // Starting from 16 sp, it goes to 20, then 25, then 31.25, with no upper bound.
        setTextSize(textSize * 1.25f);
    }

    /** 水平镜像 */
    public void mirror() {
        // Flips between 1 and -1, so two calls restore the original.
        setScaleX(-getScaleX());
    }

    /** 恢复默认大小、角度和方向 */
    public void reset() {
        setTextSize(TEXT_SIZE);
        setRotation(0);
        setScaleX(1);
    }

    private void setTextSize(float size) {
        textSize = size;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
