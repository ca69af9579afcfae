package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Channel;

import java.util.ArrayList;

/**
 * A channel chooser with one toggle per row. setCallback must be called before any tap, because
 * the handler calls the listener without a null check.
 */
public class ChannelChooserAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ChannelCheckListener callback;

    ArrayList<Channel> channels;
    // The checked state of each position; the row views are reused for other channels.
    private SparseBooleanArray checked = new SparseBooleanArray();

    public interface ChannelCheckListener {
        public void onToggle(ToggleButton toggle, int position, boolean isChecked, Button btn);
    }

    public ChannelChooserAdapter(Context c, ArrayList<Channel> list) {
        context = c;
        inflater = LayoutInflater.from(c);
        channels = list;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelChooserViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_channle_listview, parent, false);
            holder = new ChannelChooserViewHolder();
            holder.toggle = (ToggleButton) convertView.findViewById(R.id.tb_if_channle_is_selected);
            holder.button = (Button) convertView.findViewById(R.id.btn_if_channle_is_selected);
            holder.name = (TextView) convertView.findViewById(R.id.tv_channle_name);
            convertView.setTag(holder);
        } else {
            holder = (ChannelChooserViewHolder) convertView.getTag();
        }
        holder.name.setText(channels.get(position).getName());
        // The position is rewritten on every bind because recycled rows change items. The click
        // handler reads it back from the tag.
        holder.toggle.setTag(position);
        holder.button.setTag(position);
        // The toggle and mark follow this position's checked state on every bind, so a recycled
        // row shows its own channel as chosen or not, never the previous one's.
        holder.toggle.setChecked(checked.get(position));
        holder.button.setBackgroundResource(checked.get(position) ? R.mipmap.selected : R.mipmap.unselected);
        // A new listener per bind ties the tap to this row's button.
        holder.toggle.setOnClickListener(new ChannelChooserClickListener(holder.button));
        return convertView;
    }

    private class ChannelChooserClickListener implements View.OnClickListener {
        private Button button;

        public ChannelChooserClickListener(Button btn) {
            button = btn;
        }

        @Override
        public void onClick(View view) {
            if (view instanceof ToggleButton) {
                ToggleButton toggle = (ToggleButton) view;
                // The tag holds the Integer set in getView, which is the position the row showed
                // when it was tapped.
                int position = (Integer) toggle.getTag();
                checked.put(position, toggle.isChecked());
                callback.onToggle(toggle, position, toggle.isChecked(), button);
            }
        }
    }

    private class ChannelChooserViewHolder {
        private ToggleButton toggle;
        private Button button;
        private TextView name;
    }

    public void setCallback(ChannelCheckListener listener) {
        callback = listener;
    }

}
