/*
 * Calls updateGroup with no arguments, so the name and members that are sent come from
 * QueryGroupMemberActivity's state at click time.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * Save button of a group: sends its name and members.
 */
class GroupNameSubmitClickListener implements View.OnClickListener {
    final QueryGroupMemberActivity activity;

    GroupNameSubmitClickListener(QueryGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateGroup();
    }
}
