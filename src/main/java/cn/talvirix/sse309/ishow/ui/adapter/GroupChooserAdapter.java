/*
 * Binds a list of Response groups to rows that each show the group name, a toggle and a select
 * button. getView inflates or reuses a row, writes the position into the toggle and button tags,
 * and restores their look from the checked array. A tap on the toggle reads the tag back and
 * records the new state in that array. It then hands the toggle, position, state and row button to
 * the GroupClickCallback. Selection is keyed by position, not by group, so it stays with a row
 * index if the list changes.
 */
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
import cn.talvirix.sse309.ishow.model.Response;

import java.util.ArrayList;

/** 
 *<b>分组的适配器</b>
 */    
public class GroupChooserAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference, not copied, so changes the caller makes to this list appear once the
     * adapter is told the data changed.
     */
    ArrayList<Response> groups;
    // The checked state of each position; the row views are reused for other groups.
    private SparseBooleanArray checked = new SparseBooleanArray();
    /**
     * Must be set before any toggle is tapped; onClick calls it directly.
     */
    private GroupClickCallback listener;

    public GroupChooserAdapter(Context context, ArrayList<Response> list) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.groups = list;
    }

    @Override
    public int getCount() {
        return groups.size();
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
        GroupViewHolder viewHolder = null;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the list adds the row itself.
            convertView = inflater.inflate(R.layout.item_choose_channle_listview, parent,false);
            viewHolder = new GroupViewHolder();
            viewHolder.toggleButton = (ToggleButton) convertView.findViewById(R.id.tb_if_channle_is_selected);
            viewHolder.selectButton = (Button) convertView.findViewById(R.id.btn_if_channle_is_selected);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_channle_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(groups.get(position).getGroupName());
        // Position tags let the click listener find the row after views are recycled.
        viewHolder.toggleButton.setTag(position);
        viewHolder.selectButton.setTag(position);
        // Every bind sets the toggle and button from this position's checked state, so a recycled
        // row never keeps another group's.
        viewHolder.toggleButton.setChecked(checked.get(position));
        viewHolder.selectButton.setBackgroundResource(checked.get(position) ? R.mipmap.selected : R.mipmap.unselected);
        // A fresh listener on each bind captures this row's select button, which the tap passes on
        // to the callback.
        viewHolder.toggleButton.setOnClickListener(new ToggleClickListener(viewHolder.selectButton));

        return convertView;
    }

    /**
     * Replaces any earlier listener, so only the latest one receives taps.
     */
    public void setGroupListener(GroupClickCallback listener) {
        this.listener = listener;
    }

    private class GroupViewHolder {
        private ToggleButton toggleButton;
        private Button selectButton;
        private TextView nameView;
    }

    private class ToggleClickListener implements View.OnClickListener {
        private Button selectButton;

        public ToggleClickListener(Button btn) {
            this.selectButton = btn;
        }

        @Override
        public void onClick(View v) {
            if(v instanceof ToggleButton){
                ToggleButton toggleButton = (ToggleButton)v;
                int position = (int) toggleButton.getTag();
                // The state is recorded before the callback runs, so a rebind that the callback
                // triggers already draws the new state. A position that was never tapped reads as
                // false.
                checked.put(position, toggleButton.isChecked());
                // Passes the toggle's new checked state and the row's select button so the
                // callback can redraw it.
                listener.onGroupToggled(toggleButton, position, toggleButton.isChecked(), selectButton);
            }
        }
    }

    /**
     * Callback interface for notification on change of group selected
     */
    public interface GroupClickCallback {
        /**
         * Called on the main thread from the toggle's click, after the adapter has stored
         * isChecked for that position.
         */
        void onGroupToggled(ToggleButton toggleButton, int position, boolean isChecked, Button btn);
    }



}
