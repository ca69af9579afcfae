/*
 * Removes the group member at the position stored at bind time and asks the grid to redraw.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.view.View;

class RemoveMemberListener implements View.OnClickListener{

    @Override
    public void onClick(View view) {
        owner.items.remove(position);
        owner.notifyDataSetChanged();
    }

    final GroupMemberAdapter owner;

    final int position;

    RemoveMemberListener(GroupMemberAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

}
