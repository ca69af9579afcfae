/*
 * Reaches the text show activity through its SaveDraftClickListener and finishes it without
 * writing any draft row.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import cn.talvirix.sse309.dialog.DialogFactory;

/**
 * 不保存，直接关闭
 */
class SaveDraftCancelListener implements DialogFactory.ConfirmListener {
    final SaveDraftClickListener listener;

    SaveDraftCancelListener(SaveDraftClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        listener.activity.finish();
    }
}
