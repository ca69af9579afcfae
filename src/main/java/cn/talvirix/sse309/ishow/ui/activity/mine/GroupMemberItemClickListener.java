/*
 * Serves both AddGroupActivity and QueryGroupMemberActivity by taking, at construction, the member
 * list and adapter of the calling screen from their static fields. Clicks are sorted by position
 * against the list size. With n members, cells 0 to n-1 are members, cell n opens the member
 * editor, and any cell after n toggles the shared edit mode.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.GroupMemberAdapter;

import java.util.ArrayList;

/**
 * The member grid of a new or an existing group: the cell after the members ("add") opens the
 * contact list to change the members, the last one ("delete") switches the members' remove icons
 * on or off. Member cells do nothing.
 */
class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {
    final BaseActivity activity;
    final ArrayList<ShowInfo> members;
    final GroupMemberAdapter adapter;

    /**
     * The static fields are read once, here, so they must already be set when the listener is
     * built; a later reassignment of them is not seen.
     */
    GroupMemberItemClickListener(AddGroupActivity activity) {
        this(activity, AddGroupActivity.selectedContacts, AddGroupActivity.memberAdapter);
    }

    GroupMemberItemClickListener(QueryGroupMemberActivity activity) {
        this(activity, QueryGroupMemberActivity.members, QueryGroupMemberActivity.memberAdapter);
    }

    private GroupMemberItemClickListener(BaseActivity activity, ArrayList<ShowInfo> members, GroupMemberAdapter adapter) {
        this.activity = activity;
        this.members = members;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A read-only group's grid is made not clickable, which does not stop item clicks.
        if (!parent.isClickable()) {
            return;
        }
        if (position == members.size()) {
            // EditGroupMemberActivity hands the new members to QueryGroupMemberActivity's list and
            // grid, so these are the ones of this screen.
            QueryGroupMemberActivity.members = members;
            QueryGroupMemberActivity.memberAdapter = adapter;
            Bundle bundle = new Bundle();
            bundle.putSerializable(QueryGroupMemberActivity.EXTRA_SELECTED_CONTACTS, members);
            activity.startActivityWithExtras(EditGroupMemberActivity.class, bundle);
        } else if (position > members.size()) {
            // editMode is static, so the toggle affects every GroupMemberAdapter; for example,
            // with 4 members, position 5 flips it.
            GroupMemberAdapter.editMode = !GroupMemberAdapter.editMode;
            adapter.notifyDataSetChanged();
        }
    }
}
