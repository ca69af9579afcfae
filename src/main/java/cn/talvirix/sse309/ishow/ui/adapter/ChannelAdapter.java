/*
 * Turns a list of Channel objects into list rows, each showing the channel's name and an image
 * fetched over the network. getView inflates a row only when no recycled view is passed in, keeps
 * its child views in a ChannelViewHolder stored as the view's tag, and rebinds those views for the
 * given position. Images go through Volley's NetworkImageView, using an ImageLoader built from the
 * adapter's request queue and image cache.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Channel;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.image.ImageCache;
import cn.talvirix.sse309.ishow.util.FileUtil;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

/**
 * A channel list with network images. It uses the app's one image request queue and the shared
 * ImageCache instance.
 */
public class ChannelAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    /**
     * Held by reference to the caller's list, so edits to that list show up once the adapter is
     * told to rebind.
     */
    ArrayList<Channel> channels;
    private RequestQueue requestQueue;
    private ImageCache imageCache;

    public ChannelAdapter(Context c, ArrayList<Channel> list) {
        context = c;
        inflater = LayoutInflater.from(c);
        channels = list;
        requestQueue = FileUtil.imageQueue();
        imageCache = ImageCache.getInstance();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id names a slot rather than a particular channel.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_channle_list, parent, false);
            holder = new ChannelViewHolder();
            holder.image = (NetworkImageView) convertView.findViewById(R.id.iv_channle_item);
            holder.name = (TextView) convertView.findViewById(R.id.tv_channle_name_item);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        // The placeholder is set on every bind, so a recycled row shows the default image instead
        // of the previous channel's picture while the new URL loads or if it fails.
        holder.image.setDefaultImageResId(R.mipmap.default_image);
        holder.image.setErrorImageResId(R.mipmap.default_image);
        holder.image.setImageUrl(channels.get(position).getImage().buildUrl(ImageBean.MAX_WIDTH),
                new ImageLoader(requestQueue, imageCache));
        holder.name.setText(channels.get(position).getName());
        return convertView;
    }

    public class ChannelViewHolder {
        public NetworkImageView image;
        public TextView name;
    }

}
