/*
 * Fills list rows with show summaries: a cover image loaded over the network, the name,
 * description, view and share counts, channel name and creation time. getView inflates a row only
 * when no recycled view is given, keeps its child views in a ShowViewHolder set as the tag, and
 * rebinds them all from the show at that position. Covers load through NetworkImageView, using an
 * ImageLoader over the adapter's request queue and cache.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.image.ImageCache;
import cn.talvirix.sse309.ishow.util.FileUtil;
import cn.talvirix.sse309.ishow.util.TimeUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class ShowListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    /**
     * The caller's list, held by reference; the adapter does not change it.
     */
    private ArrayList<Show> shows;
    private RequestQueue requestQueue;
    private ImageCache imageCache;

    public ShowListAdapter(Context c, ArrayList<Show> list) {
        context = c;
        inflater = LayoutInflater.from(c);
        this.shows = list;
        // The app's one image queue; the image cache is the shared singleton.
        requestQueue = FileUtil.imageQueue();
        imageCache = ImageCache.getInstance();
    }

    @Override
    public int getCount() {
        return shows.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_show_brief, parent, false);
            holder = new ShowViewHolder();
            holder.cover = (NetworkImageView) convertView.findViewById(R.id.iv_show_item);
            holder.title = (TextView) convertView.findViewById(R.id.tv_show_name_item);
            holder.content = (TextView) convertView.findViewById(R.id.tv_show_content_item);
            holder.viewCount = (TextView) convertView.findViewById(R.id.tv_show_view_count);
            holder.shareCount = (TextView) convertView.findViewById(R.id.tv_show_share_count);
            holder.channelName = (TextView) convertView.findViewById(R.id.tv_channle);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ShowViewHolder) convertView.getTag();
        }
        // Placeholder and error images are set on each bind, so a reused row shows the default
        // image rather than the previous show's cover while the new one loads or after a failed
        // load.
        holder.cover.setDefaultImageResId(R.mipmap.default_image);
        holder.cover.setErrorImageResId(R.mipmap.default_image);
        holder.cover.setImageUrl(shows.get(position).getImage().buildUrl(ImageBean.MAX_HEIGHT),
                new ImageLoader(requestQueue, imageCache));
        // The views are filled by what is set here, not by their field names. content shows the
        // description.
        holder.content.setText(shows.get(position).getDescription());
        // Appending "" turns the count into a String; passing a bare int to setText would make it
        // look the int up as a string resource id.
        holder.viewCount.setText(shows.get(position).getViewCount() + "");
        holder.shareCount.setText(shows.get(position).getShareCount() + "");
        holder.title.setText(shows.get(position).getName());
        holder.channelName.setText(shows.get(position).getChannelName());
        // The create time is passed unchanged to TimeUtils.formatFriendlyTime, and its result is
        // shown.
        holder.time.setText(TimeUtils.formatFriendlyTime(shows.get(position).getCreateTime()));
        return convertView;
    }

    /**
     * Holds one row's child views, so rebinding skips findViewById.
     */
    public class ShowViewHolder {
        public NetworkImageView cover;
        public TextView title;
        public TextView content;
        public TextView viewCount;
        public TextView shareCount;
        public TextView channelName;
        public TextView time;
    }

}
