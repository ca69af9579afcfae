/*
 * Writes the text show's title and content as a draft row through DraftDao, then closes the
 * screen.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import cn.talvirix.sse309.dialog.DialogFactory;
import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.database.DraftDao;
import cn.talvirix.sse309.ishow.model.Draft;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * 保存文字草稿（类型0，图片草稿为1）后关闭
 */
class SaveDraftConfirmListener implements DialogFactory.ConfirmListener {
    final SaveDraftClickListener listener;

    SaveDraftConfirmListener(SaveDraftClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        ALLTextActivity activity = listener.activity;
        Draft draft = new Draft(0L, "", 0, activity.titleEdit.getText().toString(),
                activity.contentEdit.getText().toString());
        // DraftDao returning -1 counts as a failure and shows a toast, but the screen finishes
        // either way, so the entered text is not kept on screen.
        if (new DraftDao(activity).insert(draft) == -1) {
            ToastUtils.showToastResId(activity, R.string.save_error);
        }
        activity.finish();
    }
}
