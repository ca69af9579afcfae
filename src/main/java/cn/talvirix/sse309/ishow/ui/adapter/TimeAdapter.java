/*
 * Shows a list of Category entries as single-line rows, each giving the entry's time range. Rows
 * are recycled, with the one TextView kept in a TimeSlotViewHolder stored as the view's tag.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Category;

import java.util.ArrayList;

public class TimeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    /**
     * Held by reference to the caller's list; getCount and getView read it on every call, so edits
     * show after notifyDataSetChanged.
     */
    ArrayList<Category> times;

    public TimeAdapter(Context c, ArrayList<Category> list) {
        context = c;
        inflater = LayoutInflater.from(c);
        times = list;
    }

    @Override
    public int getCount() {
        return times.size();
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
        // A fresh row is inflated and its holder built only when no recycled view is passed in;
        // otherwise the holder is taken back from the tag.
        TimeSlotViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_time_listview, parent, false);
            holder = new TimeSlotViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time_name);
            convertView.setTag(holder);
        } else {
            holder = (TimeSlotViewHolder) convertView.getTag();
        }
        // The text is the start time, a hyphen, then the end time. For example "9:00" and
        // "11:00" give "9:00-11:00".
        holder.timeText.setText(times.get(position).getStartTime()+"-"+times.get(position).getEndTime());
        return convertView;
    }

    private class TimeSlotViewHolder {
        private TextView timeText;
    }

}
