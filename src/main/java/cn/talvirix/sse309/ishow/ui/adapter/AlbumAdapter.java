/*
 * Lists photo albums held in the static AllAlbumsActivity.albumList, one row per album with a
 * cover image, folder name and image count. getView reuses rows through AlbumViewHolder and takes
 * the first image of an album as its cover. It hands that cover to BitmapUtils.displayBitmap
 * together with AlbumCoverCallback. A tap on a cover copies that album's image list into the
 * static AlbumActivity.imageList, starts AlbumActivity with the folder name and shows the row's
 * chosen mask. Every call reads the shared list directly, so changes to that list should be
 * followed by notifyDataSetChanged.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.ui.activity.create.AlbumActivity;
import cn.talvirix.sse309.ishow.ui.activity.create.AllAlbumsActivity;
import cn.talvirix.sse309.ishow.util.BitmapUtils;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {
    final String tag = getClass().getSimpleName();
    private Context context;
    /**
     * Passed to every displayBitmap call; it is built with this adapter as its argument.
     */
    BitmapUtils.ImageLoadCallback imageCallback = new AlbumCoverCallback(this);
    BitmapUtils imageLoader = new BitmapUtils();

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        // The row count follows the static album list, so an empty list gives no rows.
        return AllAlbumsActivity.albumList.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position rather than the album, so callers must read albumList
        // themselves.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout_* attributes on the layout's root are not
            // applied from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_all_albums_item, null);
            holder = new AlbumViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.cover.setAdjustViewBounds(true);
            // FIT_XY stretches the cover to the view's bounds without keeping its aspect ratio.
            holder.cover.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.chosenMask = (ImageView) convertView.findViewById(R.id.iv_chosenMask);
            holder.albumName = (TextView) convertView.findViewById(R.id.tv_albumName);
            holder.photosNum = (TextView) convertView.findViewById(R.id.tv_photosNum);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        String uriStr;
        // The album's first image is its cover; the name and count labels are written only on this
        // branch.
        if (AllAlbumsActivity.albumList.get(position).imageList != null) {
            uriStr = AllAlbumsActivity.albumList.get(position).imageList.get(0).imagePath;
            holder.albumName.setText(AllAlbumsActivity.albumList.get(position).folderName);
            holder.photosNum.setText("" + AllAlbumsActivity.albumList.get(position).imageCount);
        } else {
            // Marker string that the next check turns into the placeholder image.
            uriStr = "android_hybrid_camera_default";
        }
        
        // Any path containing the marker text gets the no_pictures placeholder instead of a loaded
        // bitmap.
        if (uriStr.contains("android_hybrid_camera_default")) {
            holder.cover.setImageResource(R.mipmap.no_pictures);
        } else {
            ImageItem item = AllAlbumsActivity.albumList.get(position).imageList.get(0);
            // The cover is tagged with the full image path, while displayBitmap receives both the
            // thumbnail path and the full path.
            holder.cover.setTag(item.imagePath);
            imageLoader.displayBitmap(holder.cover, item.thumbnailPath, item.imagePath, imageCallback);
        }
        // A new listener is made on every bind so that a recycled row acts on its current position
        // and its own mask.
        holder.cover.setOnClickListener(new AlbumClickListener(position, holder.chosenMask));
        return convertView;
    }

    /**
     * Holds one row's position and mask so a tap opens the matching album.
     */
    private class AlbumClickListener implements View.OnClickListener {

        private ImageView mask;
        private int position;

        public AlbumClickListener(int position, ImageView mask){
            this.position = position;
            this.mask = mask;
        }

        @Override
        public void onClick(View v) {
            //选中的相册中的相片
            AlbumActivity.imageList = (ArrayList<ImageItem>) AllAlbumsActivity.albumList.get(position).imageList;
            // The folder name travels as the "folderName" extra, while the image list goes through
            // the static field set just above.
            Intent intent = new Intent();
            intent.putExtra("folderName", AllAlbumsActivity.albumList.get(position).folderName);
            intent.setClass(context, AlbumActivity.class);
            context.startActivity(intent);
            // The mask is made visible only after the activity start has been requested.
            mask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches a row's four child views so recycled rows skip findViewById.
     */
    private class AlbumViewHolder {
        public ImageView cover;
        public TextView albumName;
        public TextView photosNum;
        public ImageView chosenMask;

        private AlbumViewHolder() {

        }
    }
}
