/*
 * Shows the static ImageSelection.selectedImages as a grid of bitmaps, followed by one add-image
 * cell while fewer than ImageSelection.maxCount images are chosen. getCount and getView both key
 * off the list size, so the add cell always sits at index size.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.image2.ImageSelection;

public class ImageGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    public ImageGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // With maxCount 9, three selected images give 4 cells with the add cell at index 3, while
        // nine give 9 cells and no add cell.
        return ImageSelection.selectedImages.size() == ImageSelection.maxCount ?
                ImageSelection.maxCount : ImageSelection.selectedImages.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed; callers read ImageSelection directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageGridViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the layout's parameters come from
            // the grid.
            convertView = inflater.inflate(R.layout.item_images, parent, false);
            holder = new ImageGridViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image2);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();

        }

        // The index equal to the list size is the trailing add cell.
        if (position == ImageSelection.selectedImages.size()) {

            // The add-button resource is decoded into a new bitmap on every bind of that cell.
            holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.add_image_unpressed));

            if (position == ImageSelection.maxCount) {
                holder.image.setVisibility(View.GONE);
            }
        } else {

            // Image cells show the bitmap held by the selected item itself.
            holder.image.setImageBitmap(ImageSelection.selectedImages.get(position).getBitmap());
        }

        return convertView;
    }

    public class ImageGridViewHolder {
        public ImageView image;
    }

}
