/*
 * On long press of an image cell, removes that image from ImageSelection.selectedImages, lowers
 * currentIndex by one and refreshes the grid; a long press on the add cell changes nothing.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;
import android.widget.AdapterView;

import cn.talvirix.sse309.ishow.image2.ImageSelection;

class ImageGridItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ChooseImagesActivity activity;

    ImageGridItemLongClickListener(ChooseImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        if(position != ImageSelection.selectedImages.size()) { //不是添加按钮
            ImageSelection.selectedImages.remove(position);
            // Example: 3 images with currentIndex 3 become 2 images with currentIndex 2.
            ImageSelection.currentIndex--;
            activity.imageAdapter.notifyDataSetChanged();
        }
        // Returning true marks the long press as handled, so no item click follows it.
        return true;
    }
}
