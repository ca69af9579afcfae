/*
 * Removes one image from the static ImageSelection.selectedImages when its delete badge in
 * PublishGridAdapter is tapped. It then refreshes that grid and broadcasts the removed index.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Intent;
import android.view.View;

import cn.talvirix.sse309.ishow.image2.ImageSelection;

class PublishDeleteListener implements View.OnClickListener {
    final PublishGridAdapter adapter;
    final int position;

    PublishDeleteListener(PublishGridAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {

        // The image is unselected before removal, because after remove the same index names the
        // following image.
        ImageSelection.selectedImages.get(position).setSelected(false);
        ImageSelection.selectedImages.remove(position);
        adapter.notifyDataSetChanged();//GridView刷新

        Intent intent=new Intent("data.broadcast.action.delete_selected_image");
        // Receivers get the removed index under "file_index" so they can drop the matching entry.
        intent.putExtra("file_index",position);
        adapter.context.sendBroadcast(intent);
    }
}
