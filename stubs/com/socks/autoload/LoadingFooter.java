// Replacement of the auto-loading list's footer, written from the app's callers: it shows whether the next page is loading or the list has ended.
package com.socks.autoload;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingFooter extends LinearLayout {

    private final ProgressBar progress;
    private final TextView text;
    private State state = State.Idle;

    LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        addView(progress);
        addView(text);
        setState(State.Idle);
    }

    State getState() {
        return state;
    }

    /** Idle leaves the footer blank, Loading shows a spinner, TheEnd says there is no more. */
    void setState(State state) {
        this.state = state;
        progress.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        text.setVisibility(state == State.Idle ? View.INVISIBLE : View.VISIBLE);
        text.setText(state == State.Loading ? "正在加载…" : "没有更多了");
    }

    public enum State {
        Idle, Loading, TheEnd
    }
}
