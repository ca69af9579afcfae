/*
 * GridView whose measure pass lifts the parent's height limit, so it reports the full height of
 * all its rows and can sit inside a scrolling parent.
 */
package cn.talvirix.sse309.ishow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 扩展GridView， 让它完全展示
 */
public class AutoExtendGridView extends GridView {
    public AutoExtendGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoExtendGridView(Context context) {
        super(context);
    }

    public AutoExtendGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in its top two bits, so MAX_VALUE >> 2 is the largest size it
        // can carry; in AT_MOST mode GridView adds up every row's height.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
