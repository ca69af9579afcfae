/*
 * Shows every image in the static ImageSelection.selectedImages, each with a delete badge and with
 * no add cell. A badge tap goes to SelectedImageDeleteListener, which edits the shared list,
 * refreshes this adapter and broadcasts the change.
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

public class SelectedImageAdapter extends BaseAdapter {

    /**
     * Package-private so SelectedImageDeleteListener can broadcast through it.
     */
    Context context;
    private LayoutInflater inflater;

    public SelectedImageAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // One cell per selected image; an empty selection gives an empty grid.
        return ImageSelection.selectedImages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SelectedImageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_selected_image, parent, false);
            holder = new SelectedImageViewHolder();
            holder.selectedImage = (ImageView) convertView.findViewById(R.id.iv_selected_image);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete_image);
            convertView.setTag(holder);
        } else {
            holder = (SelectedImageViewHolder) convertView.getTag();
        }

        // Each cell shows the bitmap held by the selected item.
        holder.selectedImage.setImageBitmap(ImageSelection.selectedImages.get(position).getBitmap());
        // Rebound on every call so a recycled cell deletes the image at its current position.
        holder.deleteButton.setOnClickListener(new SelectedImageDeleteListener(this, position));
        return convertView;
    }

    public class SelectedImageViewHolder {

        public ImageView selectedImage;
        public ImageView deleteButton;

    }


}
