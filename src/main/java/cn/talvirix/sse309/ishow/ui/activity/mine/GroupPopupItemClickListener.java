/*
 * Handles a tap in MineFragment's group popup. Position 0 is the add-group header, so position p
 * reads fragment.groups at p - 1. A group id of -1000 opens DraftListActivity and leaves the popup
 * open; any other id closes the popup and reloads for that group.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.talvirix.sse309.ishow.model.Response;

class GroupPopupItemClickListener implements AdapterView.OnItemClickListener {
    final MineFragment fragment;

    GroupPopupItemClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the "add group" header
        int groupId = fragment.groups.get(position - 1).getGroupId();
        Log.i("GroupId", fragment.groupId + "");
        Log.i("GroupPos", position + "");
        if(groupId == -1000) {
            fragment.openActivity(DraftListActivity.class);
        } else {
            fragment.groupPopup.dismiss();
            // Set before refreshData, because refreshData passes groupId to the show query.
            fragment.groupId = fragment.groups.get(position - 1).getGroupId();
            fragment.refreshData();
        }
    }
}
