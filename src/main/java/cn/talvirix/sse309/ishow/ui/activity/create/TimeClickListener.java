/*
 * Starts ChooseTimeActivity for a result with RESULT_TIME as the request code, and the publish
 * screen reads the chosen slot when that result comes back.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 选择时间段，onActivityResult 按请求码16处理
 */
class TimeClickListener implements View.OnClickListener {
    final PublishShowActivity activity;

    TimeClickListener(PublishShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResultByClass(ChooseTimeActivity.class, ChooseTimeActivity.RESULT_TIME);
    }
}
