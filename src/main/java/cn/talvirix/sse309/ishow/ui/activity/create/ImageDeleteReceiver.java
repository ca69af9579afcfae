/*
 * Keeps the publish screen's two parallel lists, image paths and image files, in step when one
 * image is removed.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 发布界面删除一张图片后，同时去掉它在草稿区的文件，上传和存草稿都不再带上它
 */
class ImageDeleteReceiver extends BroadcastReceiver {
    final PublishShowActivity activity;

    ImageDeleteReceiver(PublishShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives -1, which fails the range check, so nothing is removed.
        int index = intent.getIntExtra("file_index", -1);
        if (index >= 0 && index < activity.imagePaths.size()) {
            activity.imagePaths.remove(index);
            // Both lists lose the same index, so they must share order and size; the removed File
            // is also deleted from storage.
            activity.imageFiles.remove(index).delete();
        }
    }
}
