/*
 * Binds ImageItem entries to grid cells that hold an image, a toggle and a chosen mark. getView
 * reuses or inflates a cell and asks this adapter's BitmapUtils to load the thumbnail
 * asynchronously through the shared imageCallback. It then sets the toggle and mark from whether
 * the item is in the selected list. A tap on a toggle reads the stored position and forwards it to
 * the ImageToggleCallback. The adapter never changes the selected list itself, so the mark changes
 * only through the callback, which receives the button, or on the next bind.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.util.BitmapUtils;

import java.util.ArrayList;

/**
 * An image grid with a selection toggle per cell. A cell's checked state comes only from whether
 * its item is in the selected list.
 */
public class ImageChooserAdapter extends BaseAdapter {
    final String tag = getClass().getSimpleName();

    private Context context;
    private BitmapUtils imageLoader;
    private ImageToggleCallback callback;

    private ArrayList<ImageItem> items;
    /**
     * Looked up with contains, so selection depends on ImageItem equality: equals if overridden,
     * otherwise identity.
     */
    private ArrayList<ImageItem> selected;

    /**
     * Receives the toggle after Android has flipped it, the cell's position, the new state and the
     * cell's mark button.
     */
    public interface ImageToggleCallback {
        public void onToggle(ToggleButton toggle, int position, boolean isChecked, Button btn);
    }

    public ImageChooserAdapter(Context c, ArrayList<ImageItem> images, ArrayList<ImageItem> selectedImages) {
        context = c;
        // Each adapter gets its own loader, so its thumbnail cache lasts only as long as this
        // adapter.
        imageLoader = new BitmapUtils();
        items = images;
        // Both lists are kept by reference. Selected is read on every bind, so changes the caller
        // makes to it show on the next bind.
        selected = selectedImages;
    }

    /**
     * 获取Adapter中的数据的个数
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 获取一个需要显示的数据的内容
     */
    @Override
    public Object getItem(int position) {
        // Unlike the other chooser adapters, this returns the item itself.
        return items.get(position);
    }

    /**
     * 获取针对这个position的id号
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 返回一个用于显示一个需要呈现的数据结果的view。
     *
     * @param position 当前需要呈现的item的位置。
     * @param convertView 之前创建的同样类型的view在显示结束后返回初始化后，就可以使用。如果不使用，可以为null。
     * @param parent 附加到父viewgroup，创建前先添加。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String url;
        ImageGridViewHolder holder;
        if (convertView == null) {
            // 创建
            holder = new ImageGridViewHolder();
            // Inflated against parent without attaching, so the grid's layout params apply.
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.template_show_images_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.toggle = (ToggleButton) convertView.findViewById(R.id.tb_image);
            holder.button = (Button) convertView.findViewById(R.id.btn_chosenMark);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }
        if (items != null && items.size() > position) {
            url = items.get(position).imagePath;
        } else {
            url = "camera_default";
        }
        // Any uri containing "camera_default" shows the no-pictures image instead of being loaded.
        if (url.contains("camera_default")) {
            holder.image.setImageResource(R.mipmap.no_pictures);
        } else {
            ImageItem item = items.get(position);
            // The view is tagged with the uri before loading. The callback sets the bitmap only if
            // the tag still matches, so a recycled cell keeps the newer image.
            holder.image.setTag(item.imagePath);
            // The thumbnail path is passed as the preferred source, and the image path as the
            // fallback and cache key; the load may finish after this cell has been rebound.
            imageLoader.displayImage(holder.image, item.thumbnailPath, item.imagePath, imageCallback);
        }
        // The position is rewritten on every bind because recycled cells change items. The toggle
        // handler reads it back from here.
        holder.toggle.setTag(position);
        holder.button.setTag(position);
        // A new listener on each bind captures this cell's mark button for the callback.
        holder.toggle.setOnClickListener(new ImageToggleClickListener(holder.button));
        // Both the checked state and the mark visibility are set on each path, so a recycled cell
        // never keeps the previous item's selection.
        if (selected.contains(items.get(position))) {
            holder.toggle.setChecked(true);
            holder.button.setVisibility(View.VISIBLE);
        }else {
            holder.toggle.setChecked(false);
            holder.button.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * One instance serves every cell. It holds no per-row state because it matches by the view's
     * tag.
     */
    BitmapUtils.ImageLoadCallback imageCallback = new ShowImageCallback(this);

    private class ImageToggleClickListener implements View.OnClickListener {
        Button button;

        public ImageToggleClickListener(Button btn) {
            button = btn;
        }

        @Override
        public void onClick(View view) {
            if (view instanceof ToggleButton) {
                ToggleButton toggle = (ToggleButton) view;
                // Unboxes the Integer written in getView, which is the position the cell showed
                // when it was tapped.
                int position = (Integer) toggle.getTag();
                // Don't null point exception
                if (items != null && callback != null) {
                    // Drops taps that arrive before a callback is set, and taps whose stored
                    // position is past the end after the list shrank.
                    if (position < items.size()) {
                        // The toggle has already flipped itself, so isChecked is the new state.
                        // Nothing here updates selected or the mark.
                        callback.onToggle(toggle, position, toggle.isChecked(), button);
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier callback; setting null makes later taps be ignored.
     */
    public void setCallback(ImageToggleCallback listener) {
        callback = listener;
    }

    /**
     * Stored as the convertView tag, so recycled cells skip the findViewById lookups.
     */
    private class ImageGridViewHolder {
        public ImageView image;
        public ToggleButton toggle;
        public Button button;
    }
}
