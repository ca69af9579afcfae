/*
 * Asks for confirmation before saving a draft. It shows a cancelable alert titled with the tip
 * string and asking "save as draft?". The confirm and cancel buttons go to
 * SaveDraftConfirmListener and SaveDraftCancelListener, each built with this listener so they can
 * reach its activity.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.view.DialogUtils;

/**
 * 保存草稿的onClick事件
 */
class SaveDraftClickListener implements View.OnClickListener
{
    final ALLTextActivity activity;

    SaveDraftClickListener(ALLTextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        DialogUtils.createAlertDialog(
                activity,

                /* title */
                activity.getStringRes(R.string.tip),

                /* message */
                "保存为草稿？",

                /* yesListener */
                new SaveDraftConfirmListener(this),     // 继续

                /* noListener */
                new SaveDraftCancelListener(this),      // 取消

                /* cancelable */
                true)

                .show();
    }
}
