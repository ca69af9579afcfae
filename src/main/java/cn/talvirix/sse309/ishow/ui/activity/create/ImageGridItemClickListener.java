/*
 * Routes taps on ChooseImagesActivity's image grid. The cell right after the last selected image
 * opens the activity's popup at the bottom of rootView; any other cell opens ImageProcessActivity
 * with the tapped position as EXTRA_IMAGE_INDEX.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import cn.talvirix.sse309.ishow.image2.ImageSelection;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseImagesActivity activity;

    ImageGridItemClickListener(ChooseImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // With 3 selected images, positions 0 to 2 are images and position 3 is the add cell.
        if (position == ImageSelection.selectedImages.size()) { //是添加按钮
            activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM,
                    0, 0);
        } else { //是已选择的图片
            Intent proIntent = new Intent(activity, ImageProcessActivity.class);
            proIntent.putExtra(ImageProcessActivity.EXTRA_IMAGE_INDEX, position);
            activity.startActivity(proIntent);
        }
    }
}
