/*
 * Binds key-sorted contacts to plain name rows, with no selection, and shows a one-letter header
 * on the first row of each key group. getView takes the row's section from getSectionForPosition
 * and compares the row's position with the first match from getPositionForSection. Contacts
 * sharing a first character must therefore sit together for the header to mark the start of their
 * group. Rows are reused through a holder kept in the view tag.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.view.sorting.SortableItem;

import java.util.ArrayList;

/**
 * <b>通讯录中联系人列表的适配器</b>
 */
public class ContactListAdapter extends BaseAdapter implements SectionIndexer{
    private Context context;
    private LayoutInflater inflater;
    ArrayList<SortableItem<ShowInfo>> contacts;

    public ContactListAdapter(Context context, ArrayList<SortableItem<ShowInfo>> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.contacts = list;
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder viewHolder = null;
        SortableItem<ShowInfo> contact = contacts.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contact_listview, parent,false);
            viewHolder = new ContactViewHolder();
            viewHolder.letterView = (TextView) convertView.findViewById(R.id.tv_letter);
            viewHolder.portraitView = (ImageView) convertView.findViewById(R.id.iv_portrait);
            viewHolder.userNameView = (TextView) convertView.findViewById(R.id.tv_userName);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }

        // 当前条目是所在字母分组的第一个条目时显示字母标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.letterView.setVisibility(View.VISIBLE);
            // The header shows only the key's first character, e.g. key "Bob" shows "B".
            viewHolder.letterView.setText(contact.getKey().substring(0, 1));
        } else
            viewHolder.letterView.setVisibility(View.GONE);
        viewHolder.userNameView.setText(contacts.get(position).getValue().getName());

        return convertView;
    }

    /**
     * 返回指定位置条目所属分组的首字母
     */
    @Override
    public int getSectionForPosition(int position) {
        // E.g. key "Carl" gives 67, the code of 'C'.
        return (contacts.get(position).getKey()).charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据通讯录列表的索引获取指定条目所在列表当中的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top, and getView calls it on every bind, so binding cost grows with the
        // list length; -1 means no key starts with that code.
        for (int i = 0; i < getCount(); i++) {
            if(contacts.get(i).getKey().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    private String toSectionLetter(String string) {
        String firstLetter = string.trim().substring(0, 1).toUpperCase();
        // E.g. " dan" trims to "dan" and gives "D", while "1a" or "#tag" gives "#".
        return firstLetter.substring(0, 1).matches("[A-Z]") ? firstLetter.substring(0, 1) : "#";
    }

    private class ContactViewHolder {
        private TextView letterView;
        private ImageView portraitView;
        private TextView userNameView;
    }
}
