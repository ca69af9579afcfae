/*
 * Fills a group popup with one text row per group name, reusing inflated rows through a holder
 * kept in the view tag. getItem gives null, so a row's group is found by position in the list
 * passed to the constructor. The adapter keeps that list reference itself, so later edits to the
 * list show once the adapter is notified.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Response;

import java.util.ArrayList;

/** 
 *<b>分组列表的适配器</b>
 */    
public class GroupListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each Response's getGroupName() is shown as a row in the group popup.
     */
    ArrayList<Response> groups;

    public GroupListAdapter(Context context, ArrayList<Response> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groups = list;
    }

    @Override
    public int getCount() {
        // An empty list gives an empty popup.
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the position, so an item-click id can index groups directly.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_popup_window, parent,false);
            viewHolder = new PopupViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_group_popup_window);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PopupViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(groups.get(position).getGroupName());
        // Each bind logs the name under tag "GroupName", so scrolling writes one log line per row
        // shown.
        Log.i("GroupName", groups.get(position).getGroupName());

        return convertView;
    }

    public class PopupViewHolder {
        public TextView nameView;
    }

}
