/*
 * The submit button of the text show screen; the view is ignored and all the work is done by
 * ALLTextActivity.submit.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

/**
 * 提交文字秀
 */
class SubmitClickListener implements View.OnClickListener {
    final ALLTextActivity activity;

    SubmitClickListener(ALLTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
