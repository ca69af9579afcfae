/*
 * Binds contacts, each wrapped in a SortableItem whose key drives alphabetical grouping, into
 * selectable rows with a letter header, a name, a toggle and a button. The button background
 * mirrors a parallel list of selection flags. Sections are character codes: getSectionForPosition
 * gives the first character of a row's key, and getPositionForSection scans for the first row
 * whose upper-cased key starts with it. getView uses both to show a header only on the first row
 * of its group. Toggle clicks go to the callback registered with setCallback, which must be set
 * before any toggle is clicked.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.view.sorting.SortableItem;

import java.util.ArrayList;

//
// UserList adapter, with section indexer.
//
public class ContactIndexAdapter extends BaseAdapter implements SectionIndexer {
    private LayoutInflater inflater;
    private Context context;
    private ContactToggleCallback callback;

    ArrayList<SortableItem<ShowInfo>> items;
    /**
     * Parallel to items by index. The adapter only reads these flags and does not change them when
     * a toggle is clicked.
     */
    ArrayList<Boolean> selected;

    public interface ContactToggleCallback {
        public void onToggle(ToggleButton toggle, int position, boolean isChecked, Button btn);
    }

    public ContactIndexAdapter(Context c, ArrayList<SortableItem<ShowInfo>> list, ArrayList<Boolean> selections) {
        context = c;
        inflater = LayoutInflater.from(c);
        selected = selections;
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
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

        SortableItem<ShowInfo> item = items.get(position);

        ContactIndexViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_contact_listview, parent, false);
            holder = new ContactIndexViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.portrait = (ImageView) convertView.findViewById(R.id.iv_portrait);
            holder.toggle = (ToggleButton) convertView.findViewById(R.id.tb_if_contact_is_selected);
            holder.button = (Button) convertView.findViewById(R.id.btn_if_contact_is_selected);
            holder.name = (TextView) convertView.findViewById(R.id.tv_userName);
            convertView.setTag(holder);
        } else {
            holder = (ContactIndexViewHolder) convertView.getTag();
        }

        // Set the letter
        int section = getSectionForPosition(position);
        // Example with keys "Amy", "Anna" and "Bob": rows 0 and 2 are the first of sections 'A'
        // and 'B' and show "A" and "B", while row 1 hides its header.
        if (position == getPositionForSection(section)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(item.getKey().substring(0, 1));
        } else {
            holder.letter.setVisibility(View.GONE);
        }

        // The Boolean is unboxed here, so a missing or null entry in selected throws.
        // The toggle follows the flag too, so a recycled row does not keep another contact's state.
        holder.toggle.setChecked(selected.get(position));
        if (selected.get(position) == true) {
            holder.button.setBackgroundResource(R.mipmap.selected);
        } else {
            holder.button.setBackgroundResource(R.mipmap.unselected);
        }

        holder.name.setText(items.get(position).getValue().getName());
        // Tags are reset on every bind, so a recycled toggle reports its current row when clicked.
        holder.toggle.setTag(position);
        holder.button.setTag(position);
        // A new listener is attached on each bind and holds this row's button, so the callback can
        // restyle the button that belongs to the clicked toggle.
        holder.toggle.setOnClickListener(new ContactToggleClickListener(holder.button));
        return convertView;
    }

    private class ContactToggleClickListener implements View.OnClickListener {
        private Button button;

        public ContactToggleClickListener(Button btn) {
            button = btn;
        }

        @Override
        public void onClick(View view) {
            if (view instanceof ToggleButton) {
                ToggleButton toggle = (ToggleButton) view;
                // The position is read from the tag at click time, not at the moment the listener
                // was made.
                int position = (Integer) toggle.getTag();
                callback.onToggle(toggle, position, toggle.isChecked(), button);
            }
        }
    }

    public void setCallback(ContactToggleCallback listener) {
        callback = listener;
    }

    private class ContactIndexViewHolder {
        private TextView letter;
        private ImageView portrait;
        private ToggleButton toggle;
        private Button button;
        private TextView name;
    }

    /**
     * @return Section for the position
     */
    @Override
    public int getSectionForPosition(int position) {
        return items.get(position).getKey().charAt(0);
    }

    /**
     * @return The first position at a section
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top, so the first matching row wins; -1 means no key starts with
        // that character.
        for (int i = 0; i < getCount(); i++) {
            String key = items.get(i).getKey().toUpperCase();
            char firstChar = key.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 检索字符的A〜Z，是返回本身，否则将返回“#”
     */
    private String indexLetter(String name) {
        // For example " bob" gives "B" and "3rd" gives "#"; a name that is empty after trimming
        // throws from substring.
        String letter = name.trim().substring(0, 1).toUpperCase();
        if (letter.substring(0, 1).matches("[A-Z]")) {
            return letter;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

}
