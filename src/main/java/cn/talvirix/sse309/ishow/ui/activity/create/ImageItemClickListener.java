/*
 * Handles clicks on the publish screen's image grid, where the cell just after the selected images
 * is the add cell.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import cn.talvirix.sse309.ishow.image2.ImageSelection;

/**
 * 发布界面的图片格：加号弹出拍照/相册，图片进入图片处理
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final PublishShowActivity activity;

    ImageItemClickListener(PublishShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 selected images, position 3 opens the camera or album popup at the bottom of the
        // screen, and positions 0 to 2 open that image for processing, passing its index.
        if (position == ImageSelection.selectedImages.size()) {
            activity.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            Intent intent = new Intent(activity, ImageProcessActivity.class);
            intent.putExtra(ImageProcessActivity.EXTRA_IMAGE_INDEX, position);
            activity.startActivity(intent);
        }
    }
}
