/*
 * Fills a grid or list with labelled icons from two parallel arrays, each cell a TextView with its
 * icon drawn above its title. The row count comes from icons alone, so titles needs at least as
 * many entries.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.util.DensityUtils;

public class ProcessorIconAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Drawable resource ids, matched by index with titles.
     */
    private int[] icons;
    private String[] titles;

    public ProcessorIconAdapter(Context context, int[] icons, String[] titles) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.icons=icons;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        // An empty icons array gives no cells.
        return icons.length;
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
        ProcessorViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_processor_icon, parent, false);
            holder = new ProcessorViewHolder();
            holder.label= (TextView) convertView.findViewById(R.id.tv_processor_item);
            convertView.setTag(holder);
        } else {
            holder = (ProcessorViewHolder) convertView.getTag();
        }

        // A fresh Drawable is loaded on every bind.
        Drawable drawable=context.getResources().getDrawable(this.icons[position]);
        // setCompoundDrawables draws with the drawable's bounds as given, so they are set first to
        // a 30 dp square; at density 3 that is 90 by 90 px.
        drawable.setBounds(0,0, DensityUtils.dp2px(context,30f),DensityUtils.dp2px(context,30f));
        // Only the top slot is filled, which places the icon above the text.
        holder.label.setCompoundDrawables(null,drawable,null,null);
        // Leaves a 5 dp gap between the icon and the title.
        holder.label.setCompoundDrawablePadding(DensityUtils.dp2px(context,5f));
        holder.label.setText(this.titles[position]);
        return convertView;
    }

    public class ProcessorViewHolder {
        public TextView label;
    }

}
