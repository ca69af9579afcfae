/*
 * An indeterminate spinner for dialogs; startSpinning makes it visible and spinning however the
 * layout declared it.
 */
package cn.talvirix.sse309.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 载入框中转圈的进度条
 */
public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 开始转圈
    public void startSpinning() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }
}
