/*
 * Draws a horizontal progress bar as one line split around a "N%" label: a reached segment up to
 * the label, the label itself, and an unreached segment after it. Colors, sizes, gap and text
 * visibility are read once from a styleable array in the constructor, falling back to
 * dp/sp-converted defaults. onSizeChanged stores drawWidth, the width minus horizontal padding,
 * which onDraw scales progress against; onMeasure fixes the height when the layout does not.
 */
package cn.talvirix.sse309.ishow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import cn.talvirix.sse309.ishow.resource.Styleable;

public class NumberProgressBar extends ProgressBar {

    /**
     * 字体属性
     */
    protected static final int DEFAULT_FLAG = 0;
    protected Paint paint = new Paint();  // 字体文本画笔
    protected int textColor = DEFAULT_TEXT_COLOR;              // 进度字体颜色
    /**
     * Starts as the default converted to pixels (10sp at a scale of 2 gives 20px) and serves as
     * the fallback when the attribute is absent.
     */
    protected int textSize = sp2px(DEFAULT_TEXT_SIZE);         // 字体大小
    protected int textOffset = dp2px(DEFAULT_TEXT_OFFSET);     // 进度条与文字的间距

    /**
     * 进度条属性
     */
    protected int reachedBarHeight = dp2px(DEFAULT_REACHED_HEIGHT);      // 完成进度条的高度
    /**
     * Only a field default; initAttributes falls back to the already resolved textColor instead.
     */
    protected int reachedBarColor = DEFAULT_TEXT_COLOR;                  // 完成进度的颜色
    protected int unreachedBarColor = DEFAULT_UNREACHED_COLOR;           // 未完成进度的颜色
    protected int unreachedBarHeight = dp2px(DEFAULT_UNREACHED_HEIGHT);  // 未完成进度条的高度

    protected boolean drawText = true;           // 是否绘制文本信息

    // Default values
    private final static int DEFAULT_TEXT_SIZE = 10;
    private final static int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    private final static int DEFAULT_UNREACHED_COLOR = 0xFFD3D6DA;
    private final static int DEFAULT_REACHED_HEIGHT = 2;
    private final static int DEFAULT_UNREACHED_HEIGHT = 2;
    private final static int DEFAULT_TEXT_OFFSET = 10;

    /**
     * Stays 0 until the first onSizeChanged, so nothing is drawn before layout.
     */
    protected int drawWidth;   // 画图区域的长度

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(true);
        // Attributes must be read before the paint is set up, otherwise the paint keeps the
        // default size and color.
        initAttributes(attrs);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    /**
     * 初始化绘图属性
     */
    private void initAttributes(AttributeSet attrs) {
        // Values are read by position in this array (0 through 7) and each falls back to the
        // current field value or a default.
        TypedArray attributes = getContext().obtainStyledAttributes(
                attrs, Styleable.HorizontalProgressBarWithNumber);

        // text
        textColor = attributes.getColor(5, DEFAULT_TEXT_COLOR);
        textSize = (int) attributes.getDimension(4,
                textSize);
        // reached
        reachedBarColor = attributes.getColor(1, textColor);
        // unReached
        unreachedBarColor = attributes.getColor(0,
                DEFAULT_UNREACHED_COLOR);
        reachedBarHeight = (int) attributes.getDimension(2,
                reachedBarHeight);
        unreachedBarHeight = (int) attributes.getDimension(3,
                unreachedBarHeight);
        textOffset = (int) attributes.getDimension(6,
                textOffset);

        int textVisible = attributes.getInt(7, DEFAULT_FLAG);
        // Any nonzero value at index 7 hides the label; 0 or an absent attribute keeps it.
        if (textVisible != DEFAULT_FLAG) {
            drawText = false;
        }
        // The TypedArray must be recycled once all reads are done.
        attributes.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height, it becomes the tallest of the two bars and the text plus
        // vertical padding; e.g. bars 4px, ascent -22, descent 6 gives |-16| = 16, plus padding 10
        // gives 26px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // 固定画图区域的高度
            float textHeight = (paint.descent() + paint.ascent());
            float txtHeightOfPadding = getPaddingTop() + getPaddingBottom();
            int height = (int) (Math.max(Math.max(reachedBarHeight, unreachedBarHeight),
                    Math.abs(textHeight)) + txtHeightOfPadding);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moving the origin to the left padding and the vertical middle lets every line be drawn
        // at y = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        // E.g. progress 50, max 100, drawWidth 400 places the label at x = 200; the cast truncates
        // to whole pixels.
        float progressCurrBX = (int) (getProgress() * 1.0f / getMax() * drawWidth);
        String progressStr = getProgress() + "%";   // 得到进度字符串
        float textWidth = paint.measureText(progressStr);
        // Half of the negative text height; drawing the baseline at its negation centers the text
        // on the line.
        float textHeight = (paint.descent() + paint.ascent()) / 2.0f;
        boolean noNeedBg = false;
        // If the label would run past the end it is pinned there and the unreached bar is skipped;
        // e.g. drawWidth 400, x 390, text 30 gives 420 > 400, so x becomes 370.
        if (progressCurrBX + textWidth > drawWidth) {
            progressCurrBX = drawWidth - textWidth;
            noNeedBg = true;
        }
        // The reached bar stops half the gap before the label (integer halving, so 10 gives 5) and
        // is skipped when that end is not positive.
        float x = progressCurrBX - textOffset / 2;
        if (x > 0) {
            // The paint is shared by all three draws, so color and stroke are set again before
            // each one.
            paint.setColor(reachedBarColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, x, 0, paint);
        }
        if (drawText) {
            // 绘制文本
            paint.setColor(textColor);
            canvas.drawText(progressStr, progressCurrBX, -textHeight, paint);
        }
        // draw unreached bar
        if (!noNeedBg) {
            // The unreached bar starts half the gap after the label's right edge and runs to
            // drawWidth.
            float start = progressCurrBX + textWidth + textOffset / 2;
            paint.setColor(unreachedBarColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(start, 0, drawWidth, 0, paint);
        }
        canvas.restore();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // drawWidth is derived here, after padding is known, and onDraw relies on it.
        super.onSizeChanged(w, h, oldw, oldh);
        // 画板长度
        drawWidth = w - getPaddingRight() - getPaddingLeft();
    }

    /**
     * Converts using the current display metrics and truncates to an int; sp2px does the same with
     * the user's font scale.
     */
    protected int dp2px(int dp) {
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources()
                        .getDisplayMetrics());
    }

    protected int sp2px(int sp) {
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) sp, getResources()
                        .getDisplayMetrics());
    }

}
