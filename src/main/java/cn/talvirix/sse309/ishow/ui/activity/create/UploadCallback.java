/*
 * Handles the image show upload reply: it always clears isUploading first, then takes one of three
 * outcomes.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.database.DraftDao;
import cn.talvirix.sse309.ishow.database.ImageDraftItemDao;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.PlainResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * 图片秀上传结果：成功后删除已发布的草稿，清空选择并刷新列表
 */
class UploadCallback implements RequestTask.ResultCallback<PlainResponse> {
    final PublishShowActivity activity;

    UploadCallback(PublishShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PlainResponse response) {
        // This is cleared before any branch, so a failed or rejected upload also leaves it false.
        activity.isUploading = false;
        if (response == null) {
            activity.showLoadingDialog(false);
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else if (response.getCode() == 1) {
            activity.showLoadingDialog(true);
            // Only a screen opened from a draft removes stored data: the draft row and its image
            // rows, both found by draftId.
            if (activity.isDraft) {
                new DraftDao(activity).deleteById(activity.draftId);
                new ImageDraftItemDao(activity).deleteByDraftId(activity.draftId);
            }
            activity.clearSelectedImages();
        } else {
            // A code other than 1 keeps the selected images and shows the server's message.
            activity.showLoadingDialog(false);
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
