/*
 * Lists recommended shows from a list the caller passes in, each row with a cover, name,
 * description, view and share counts, channel and a friendly creation time. Covers load through
 * Volley's NetworkImageView, using the app's shared image queue and the ImageCache singleton. Rows
 * are recycled through RecommendViewHolder, so each bind writes all seven of its views.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.image.ImageCache;
import cn.talvirix.sse309.ishow.util.FileUtil;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.util.TimeUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class RecommendAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference; changes the caller makes show up after notifyDataSetChanged.
     */
    private ArrayList<Show> recommends;

    private ImageCache imageCache;
    private RequestQueue requestQueue;

    public RecommendAdapter(Context context, ArrayList<Show> recommends) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recommends = recommends;

        // The app's one image queue; the image cache is the shared singleton.
        requestQueue = FileUtil.imageQueue();
        imageCache = ImageCache.getInstance();
    }

    @Override
    public int getCount() {
        return recommends.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or stable id is exposed; rows are looked up by position only.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the list's layout parameters
            // apply.
            convertView = inflater.inflate(R.layout.item_recommend_list, parent, false);
            holder = new RecommendViewHolder();
            holder.cover = (NetworkImageView) convertView.findViewById(R.id.iv_recommend_item);
            holder.name = (TextView) convertView.findViewById(R.id.tv_recommend_name_item);
            holder.content = (TextView) convertView.findViewById(R.id.tv_recommend_content_item);
            holder.viewCount = (TextView) convertView.findViewById(R.id.tv_recommend_view_count);
            holder.shareCount = (TextView) convertView.findViewById(R.id.tv_recommend_share_count);
            holder.channel = (TextView) convertView.findViewById(R.id.tv_channle);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }
        // The default image shows while loading and whenever the URL is cleared; the error image
        // shows when loading fails.
        holder.cover.setDefaultImageResId(R.mipmap.default_image);
        holder.cover.setErrorImageResId(R.mipmap.default_image);
        // A cover URL is requested only when getType() is 1; otherwise a reused row's URL is
        // cleared, so it shows the default image and not the previous show's cover.
        if (recommends.get(position).getType() == 1) {
            // A new ImageLoader wrapping the shared queue and cache is built on every bind.
            holder.cover.setImageUrl(recommends.get(position).getImage().
                    buildUrl(ImageBean.MAX_HEIGHT), new ImageLoader(requestQueue, imageCache));
        } else {
            holder.cover.setImageUrl(null, null);
        }

        holder.content.setText(recommends.get(position).getDescription());
        // Counts go through string concatenation, because setText with a bare int would be read as
        // a resource id.
        holder.viewCount.setText(recommends.get(position).getViewCount() + "");
        holder.shareCount.setText(recommends.get(position).getShareCount() + "");
        holder.name.setText(recommends.get(position).getName());

        // The channel name is shown with a leading "#".
        holder.channel.setText("#" + recommends.get(position).getChannelName());
        // getCreateTime() is the value handed to formatFriendlyTime for the time label.
        holder.time.setText(TimeUtils.formatFriendlyTime(recommends.get(position).getCreateTime()));
        return convertView;
    }

    public class RecommendViewHolder {
        public NetworkImageView cover;
        public TextView name;
        public TextView content;
        public TextView viewCount;
        public TextView shareCount;
        public TextView channel;
        public TextView time;
    }
}
