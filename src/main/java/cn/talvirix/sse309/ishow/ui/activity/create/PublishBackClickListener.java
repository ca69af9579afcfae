/*
 * One class plays two roles. The back button's instance, built with save false, shows the draft
 * prompt. Two more instances, built with save true and with save false, serve as the prompt's
 * confirm action and cancel action.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

import cn.talvirix.sse309.dialog.DialogFactory;
import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.view.DialogUtils;

/**
 * 返回时询问是否保存为草稿：保存后退出，或不保存直接退出
 */
class PublishBackClickListener implements View.OnClickListener, DialogFactory.ConfirmListener {
    final PublishShowActivity activity;
    private final boolean save;

    /**
     * The click-side constructor; its save value matters only when an instance is used as a dialog
     * action.
     */
    PublishBackClickListener(PublishShowActivity activity) {
        this(activity, false);
    }

    private PublishBackClickListener(PublishShowActivity activity, boolean save) {
        this.activity = activity;
        this.save = save;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.createAlertDialog(activity, activity.getStringRes(R.string.tip), "保存为草稿？",
                new PublishBackClickListener(activity, true),
                new PublishBackClickListener(activity, false), true).show();
    }

    @Override
    public void onConfirm() {
        // The confirm instance stores the draft, and the cancel instance clears the selected
        // images.
        if (save) {
            activity.saveDraft();
        } else {
            activity.clearSelectedImages();
        }
    }
}
