// Replacement of the auto-loading list's footer, written from the app's callers: it shows whether the next page is loading or the list has ended.
package com.socks.autoload;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class d_2 extends LinearLayout {

    private final ProgressBar progress;
    private final TextView text;
    private a_2 state = a_2.Idle;

    d_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        addView(progress);
        addView(text);
        setState(a_2.Idle);
    }

    a_2 getState() {
        return state;
    }

    /** Idle leaves the footer blank, Loading shows a spinner, TheEnd says there is no more. */
    void setState(a_2 state) {
        this.state = state;
        progress.setVisibility(state == a_2.Loading ? View.VISIBLE : View.GONE);
        text.setVisibility(state == a_2.Idle ? View.INVISIBLE : View.VISIBLE);
        text.setText(state == a_2.Loading ? "正在加载…" : "没有更多了");
    }

    /** State */
    public enum a_2 {
        Idle, Loading, TheEnd
    }
}
