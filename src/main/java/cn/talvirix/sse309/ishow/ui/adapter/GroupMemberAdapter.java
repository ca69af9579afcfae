/*
 * Lays out group members in a grid, followed by two extra cells for adding and deleting members.
 * Cells are recycled through a ContactGridViewHolder kept in each view's tag. A static editMode
 * flag, shared by every instance, decides whether member cells show a delete icon. Tapping that
 * icon removes the member from the list and redraws the grid.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.ShowInfo;

import java.util.ArrayList;

public class GroupMemberAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    ArrayList<ShowInfo> items;
    /**
     * Read only in getView, so changing it takes effect once the grid rebinds its cells.
     */
    public static Boolean editMode = false;

    public class ContactGridViewHolder {
        public ImageView portrait;
        public TextView name;
        public ImageView deleteIcon;
    }

    public GroupMemberAdapter(Context c, ArrayList<ShowInfo> data) {
        items = data;
        context = c;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        // Two extra cells follow the members: with 3 members the count is 5, positions 0 to 2 are
        // members, 3 is the add cell and 4 is the delete cell.
        return items.size() + 2;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactGridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_contact, parent, false);
            holder = new ContactGridViewHolder();
            holder.portrait = (ImageView) convertView.findViewById(R.id.iv_gv_item_contact_portrait);
            holder.name = (TextView) convertView.findViewById(R.id.tv_gv_item_contact_name);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete_group_member);
            convertView.setTag(holder);
        } else {
            holder = (ContactGridViewHolder) convertView.getTag();
        }
        if (position < items.size()) {
            holder.portrait.setImageResource(R.mipmap.deafult_contact_portrait);
            holder.name.setText(items.get(position).getName());
            // Set both ways, so a cell rebound after edit mode ends hides the icon again.
            holder.deleteIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        } else {
            if (position == items.size()) {
                holder.portrait.setImageResource(R.mipmap.add_image_pressed);
                holder.name.setText(R.string.add);
                holder.deleteIcon.setVisibility(View.GONE);
            } else {
                if (position > items.size()) {
                    holder.portrait.setImageResource(R.mipmap.delete_image_pressed);
                    holder.name.setText(R.string.delete);
                    holder.deleteIcon.setVisibility(View.GONE);
                }
            }
        }
        // Attached to every cell with the position captured now; on the add and delete cells the
        // icon is gone, so it cannot be tapped.
        holder.deleteIcon.setOnClickListener(new RemoveMemberListener(this,position));
        return convertView;
    }

}
