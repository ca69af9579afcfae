/*
 * Binds Category time slots to rows that show the start and end time with a toggle and a mark
 * button, using the same row layout and ids as the group chooser. Each bind writes the position
 * into the tags and restores the toggle and mark from a SparseBooleanArray keyed by position. A
 * tap reads the tag back and records the toggle's new state in that array. It then forwards the
 * toggle, position, state and mark button to the TimeCheckListener, which is where the mark can be
 * redrawn at once.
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
import cn.talvirix.sse309.ishow.model.Category;

import java.util.ArrayList;

/**
 * A time-slot list with one toggle per row. Toggle taps go to the listener given to setCallback,
 * and that listener must be set before any tap because the handler calls it without a null check.
 */
public class TimeChooserAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private TimeCheckListener callback;

    /**
     * Kept by reference. getCount and getView read it directly, so it must stay non-null.
     */
    ArrayList<Category> times;
    // The checked state of each position; the row views are reused for other items.
    private SparseBooleanArray checked = new SparseBooleanArray();

    public interface TimeCheckListener {
        /**
         * Receives the toggle after it flipped, so isChecked is the new state, together with the
         * row's mark button.
         */
        public void onToggle(ToggleButton toggle, int position, boolean isChecked, Button btn);
    }

    public TimeChooserAdapter(Context c, ArrayList<Category> list) {
        context = c;
        // The inflater is made once here and reused for every new row.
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
        TimeSlotChooserViewHolder holder;
        if (convertView == null) {
            // Attached to parent only for its layout params; the list adds the row itself.
            convertView = inflater.inflate(R.layout.item_choose_channle_listview, parent, false);
            holder = new TimeSlotChooserViewHolder();
            holder.toggle = (ToggleButton) convertView.findViewById(R.id.tb_if_channle_is_selected);
            holder.button = (Button) convertView.findViewById(R.id.btn_if_channle_is_selected);
            holder.name = (TextView) convertView.findViewById(R.id.tv_channle_name);
            convertView.setTag(holder);
        } else {
            holder = (TimeSlotChooserViewHolder) convertView.getTag();
        }
        // Joins the start and end time with two hyphens. For example "18:00" and "20:00" give
        // "18:00--20:00".
        holder.name.setText(times.get(position).getStartTime()+"--"+times.get(position).getEndTime());
        // The position is written to both tags on every bind because a recycled row may now show a
        // different item. The click handler reads it back from here.
        holder.toggle.setTag(position);
        holder.button.setTag(position);
        // The toggle and mark follow this position's checked state on every bind, so a recycled
        // row shows its own item as chosen or not, never the previous one's.
        holder.toggle.setChecked(checked.get(position));
        // The mark's background is set only here, so after a tap it keeps the old image until the
        // listener changes it or the row is rebound.
        holder.button.setBackgroundResource(checked.get(position) ? R.mipmap.selected : R.mipmap.unselected);
        // A new listener is attached per bind so that it refers to this row's button.
        holder.toggle.setOnClickListener(new TimeSlotToggleClickListener(holder.button));
        return convertView;
    }

    private class TimeSlotToggleClickListener implements View.OnClickListener {
        private Button button;

        public TimeSlotToggleClickListener(Button btn) {
            button = btn;
        }

        @Override
        public void onClick(View view) {
            if (view instanceof ToggleButton) {
                ToggleButton toggle = (ToggleButton) view;
                // The tag holds the Integer set in getView, which is the position the row showed
                // when it was tapped.
                int position = (Integer) toggle.getTag();
                // Stored before the listener runs, so a rebind that the listener triggers already
                // reads the new state. Positions never tapped read as false.
                checked.put(position, toggle.isChecked());
                callback.onToggle(toggle, position, toggle.isChecked(), button);
            }
        }
    }

    private class TimeSlotChooserViewHolder {
        private ToggleButton toggle;
        private Button button;
        private TextView name;
    }

    /**
     * Replaces any earlier listener, so only the latest one receives taps.
     */
    public void setCallback(TimeCheckListener listener) {
        callback = listener;
    }

}
