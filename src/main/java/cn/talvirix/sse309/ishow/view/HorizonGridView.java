/*
 * GridView that always takes a fixed size, one row of 13 cells of 60 dp with 12 gaps of 20 dp, 50
 * dp high. The parent's width limit plays no part in that size.
 */
package cn.talvirix.sse309.ishow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.GridView;

import cn.talvirix.sse309.ishow.util.DensityUtils;

public class HorizonGridView extends GridView {
    private Context context;
    public HorizonGridView(Context context) {
        super(context);
        this.context = context;
    }

    public HorizonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HorizonGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int itemWidth = DensityUtils.dp2px(context, 60);
        int itemHeight = DensityUtils.dp2px(context, 50);
        int count = 13;
        int horizontalSpace = DensityUtils.dp2px(context, 20);

        Log.i("TAG", "Count:" + count + " width:" + itemWidth);

        // Lets GridView measure and lay out its children with an unbounded width before the size
        // is overridden below.
        super.onMeasure(MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST), heightMeasureSpec);
        Log.i("HorizonGridView", horizontalSpace + itemWidth * 24 + "");
        // If dp2px returned 120, 100 and 40, this would be 13 * 120 + 12 * 40 = 2040 pixels wide
        // and 100 high.
        setMeasuredDimension(itemWidth * count + horizontalSpace * 12, itemHeight);
    }
}
