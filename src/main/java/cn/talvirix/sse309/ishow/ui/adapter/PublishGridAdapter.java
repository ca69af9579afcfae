/*
 * Grid of images chosen for publishing, drawn from the static ImageSelection.selectedImages, with
 * a trailing add cell while fewer than maxCount are chosen. Each cell's delete badge is wired to
 * PublishDeleteListener, which edits the shared list and calls notifyDataSetChanged on this
 * adapter.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.image2.ImageSelection;

public class PublishGridAdapter extends BaseAdapter {

    /**
     * Package-private so PublishDeleteListener can send its broadcast through it.
     */
    Context context;
    private LayoutInflater inflater;

    public PublishGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {

        // With maxCount 9, nine selected images give 9 cells, while four give 5 cells with the add
        // cell at index 4.
        if(ImageSelection.selectedImages.size()==ImageSelection.maxCount){
            return ImageSelection.selectedImages.size();
        }else{
            return ImageSelection.selectedImages.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {

        // Returns the selected image entry at that index.
        return ImageSelection.selectedImages.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        PublishViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_publish, parent, false);
            holder = new PublishViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_gv_item_publish_show);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete_image_publish_activity);
            convertView.setTag(holder);
        } else {
            holder = (PublishViewHolder) convertView.getTag();

        }

        // Image cells show their bitmap and a visible delete badge.
        if (position < ImageSelection.selectedImages.size()) {

            holder.image.setImageBitmap(ImageSelection.selectedImages.get(position).getBitmap());
            holder.deleteButton.setVisibility(View.VISIBLE);

        } else {
            // The add cell shows the placeholder and hides the badge, so its listener cannot be
            // reached.
            if(ImageSelection.selectedImages.size()<ImageSelection.maxCount){
                holder.image.setImageResource(R.mipmap.add_image_unpressed);
                holder.deleteButton.setVisibility(View.GONE);
            }
        }

        // A fresh listener on every bind keeps the removal index equal to the row's current
        // position.
        holder.deleteButton.setOnClickListener(new PublishDeleteListener(this, position));
        return convertView;
    }

    public class PublishViewHolder {
        public ImageView image;
        public ImageView deleteButton;
    }

}
