/*
 * Starts ChooseTimeActivity for a result, using ChooseTimeActivity.RESULT_TIME as the request
 * code, the same code the publish screen's time button uses.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 选择时间段，结果在 onActivityResult 中读取
 */
class JoinTimeClickListener implements View.OnClickListener {
    final ALLTextActivity activity;

    JoinTimeClickListener(ALLTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResultByClass(ChooseTimeActivity.class, ChooseTimeActivity.RESULT_TIME);
    }
}
