/*
 * Inflates its layout into itself and keeps the icon, spinner and title views. setState then sets
 * all of them together, so the last state set decides what shows.
 */
package cn.talvirix.sse309.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.talvirix.sse309.dialog.ResourceIds;

/**
 * 加载中／出错／成功 三种状态的提示视图：加载中转圈，出错显示图标和文字（点击可重试），成功时隐藏
 */
public class CustomErrorInfoView extends FrameLayout {

    public enum State {
        LOADING, ERROR, SUCCESS
    }

    private final View iconView;
    private final View loadingView;
    private final TextView titleView;

    public CustomErrorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this makes the layout's root child 0, which the next line centers
        // whatever size this view takes.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.custom_error_info_layout, this);
        ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.CENTER;
        iconView = findViewById(ResourceIds.IdRes.custom_error_info_icon);
        loadingView = findViewById(ResourceIds.IdRes.custom_error_info_loading);
        titleView = findViewById(ResourceIds.IdRes.custom_error_info_title);
    }

    public void setState(State state) {
        setVisibility(state == State.SUCCESS ? GONE : VISIBLE);
        // 只有出错时点击才重试
        setClickable(state == State.ERROR);
        loadingView.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        iconView.setVisibility(state == State.ERROR ? VISIBLE : GONE);
        // Every state other than ERROR, including SUCCESS, sets the loading hint, which is not
        // visible while the view is hidden.
        titleView.setText(state == State.ERROR ? ResourceIds.StringRes.error_network_connect
                : ResourceIds.StringRes.custom_loading_hint);
    }
}
