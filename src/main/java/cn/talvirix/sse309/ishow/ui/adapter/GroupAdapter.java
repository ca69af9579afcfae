/*
 * Shows each group's name in a single-text row, reusing inflated rows through a holder kept in the
 * view tag. The adapter keeps the caller's list reference rather than its own list, so later
 * changes to that list show once the adapter is notified. getItem gives null, so callers find a
 * row's group by position in that list.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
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
public class GroupAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each Response's getGroupName() is shown as a group name.
     */
    ArrayList<Response> groups;

    public GroupAdapter(Context context, ArrayList<Response> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groups = list;
    }

    @Override
    public int getCount() {
        // An empty list gives no rows.
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, unlike GroupListAdapter, which uses the position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_listview, parent,false);
            viewHolder = new GroupViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_group_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The name is reset on every bind, so a reused row never keeps the previous group's text.
        viewHolder.nameView.setText(groups.get(position).getGroupName());

        return convertView;
    }

    private class GroupViewHolder {
        private TextView nameView;
    }
}
