/*
 * Binds key-sorted contacts to rows that show a name, a letter header and a selection toggle,
 * where each contact is a SortableItem holding a key and a ShowInfo. Selection is read from a
 * parallel list of Boolean flags. getView reuses rows through a holder kept in the view tag and
 * shows a header only on the first row whose key begins with the same character. Taps on the
 * toggle go through ToggleClickListener to the OnCheckChangedListener set by setSelectionListener.
 * The adapter never writes the flags itself, so any change to them comes from outside it.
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

/** 
 * <b>选择联系人列表的适配器</b>
 */    
public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    private LayoutInflater inflater;
    ArrayList<SortableItem<ShowInfo>> contacts;
    private OnCheckChangedListener selectionListener;
    /**
     * One flag per contact, read by list position; an empty list draws every row unselected.
     */
    private ArrayList<Boolean> selections;

    private static int selectionCount = 0;

    /**
     * Adapter constructor
     * @param context reserved
     * @param list contacts list
     */
    public ContactAdapter(Context context, ArrayList<SortableItem<ShowInfo>> list, ArrayList<Boolean> selections) {
        inflater = LayoutInflater.from(context);
        this.contacts = list;
        this.selections = selections;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactHolder viewHolder = null;
        SortableItem<ShowInfo> contact = contacts.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_contact_listview, parent,false);
            viewHolder = new ContactHolder();
            viewHolder.letterView = (TextView) convertView.findViewById(R.id.tv_letter);
            viewHolder.portraitView = (ImageView) convertView.findViewById(R.id.iv_portrait);
            viewHolder.toggleButton = (ToggleButton) convertView.findViewById(R.id.tb_if_contact_is_selected);
            viewHolder.selectButton = (Button) convertView.findViewById(R.id.btn_if_contact_is_selected);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_userName);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactHolder) convertView.getTag();
        }

        // 当前条目是所在字母分组的第一个条目时显示字母标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.letterView.setVisibility(View.VISIBLE);
            // Unlike ContactListAdapter, the header text here is the whole key, not just its first
            // character.
            viewHolder.letterView.setText(contact.getKey());
        } else
            viewHolder.letterView.setVisibility(View.GONE);
        viewHolder.nameView.setText(contacts.get(position).getValue().getName());
        // The tags are rewritten on every bind because a recycled row now stands for another
        // contact; the click listener reads the position back from them.
        viewHolder.toggleButton.setTag(position);
        viewHolder.selectButton.setTag(position);

        viewHolder.toggleButton.setOnClickListener(new ToggleClickListener(viewHolder.selectButton));

        // The background is set both ways on every bind, because a recycled row still carries the
        // previous contact's look.
        // The toggle follows the flag too, so a tap on a selected contact unselects it.
        viewHolder.toggleButton.setChecked(selections.size() > 0 && selections.get(position));
        if (selections.size() > 0 && selections.get(position)) {
            viewHolder.selectButton.setBackgroundResource(R.mipmap.selected);
        }else {
            viewHolder.selectButton.setBackgroundResource(R.mipmap.unselected);
        }

        return convertView;
    }

    public void setSelectionListener(OnCheckChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the key's first character as its code without changing case, e.g. "Bob" gives
        // 66.
        return contacts.get(position).getKey().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the first row whose uppercased key starts with that code, or -1 if none does.
        for (int i = 0; i < getCount(); i++) {
            if(contacts.get(i).getKey().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * E.g. " bob" gives "B" and "9lives" gives "#"; an empty or all-space string makes substring
     * throw.
     */
    private String toSectionLetter(String string) {
        String firstLetter = string.trim().substring(0, 1).toUpperCase();
        return !firstLetter.matches("[A-Z]") ? "#" : firstLetter;
    }

    private class ContactHolder {
        private TextView letterView;
        private ImageView portraitView;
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
                // isChecked already holds the new state, since a ToggleButton flips before its
                // click listener runs. setSelectionListener must have been called before the first
                // tap.
                selectionListener.onSelectionChanged(toggleButton, position, toggleButton.isChecked(), selectButton);
            }
        }
    }

    /**
     * Callback interface for notification on change of contact selected
     */
    public interface OnCheckChangedListener {
        void onSelectionChanged(ToggleButton toggleButton, int position, boolean isChecked, Button btn);
    }
}
