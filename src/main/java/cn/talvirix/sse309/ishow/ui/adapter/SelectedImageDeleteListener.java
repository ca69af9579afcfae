/*
 * Removes one image from the static ImageSelection.selectedImages when its badge in
 * SelectedImageAdapter is tapped, then refreshes that adapter and broadcasts that the selection
 * changed.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Intent;
import android.view.View;

import cn.talvirix.sse309.ishow.image2.ImageSelection;

class SelectedImageDeleteListener implements View.OnClickListener {
    private final SelectedImageAdapter adapter;
    private final int position;

    SelectedImageDeleteListener(SelectedImageAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // The image is unselected before removal, since after remove the index points at the next
        // image.
        ImageSelection.selectedImages.get(position).setSelected(false);
        ImageSelection.selectedImages.remove(position);
        adapter.notifyDataSetChanged();//刷新
        // This broadcast carries no index, so receivers must re-read the whole selection.
        Intent intent = new Intent("data.broadcast.action.selected_images_changed");
        adapter.context.sendBroadcast(intent);
    }
}
