package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * Delete button of a group.
 */
class RefreshGroupClickListener implements View.OnClickListener {
    final QueryGroupMemberActivity activity;

    RefreshGroupClickListener(QueryGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteGroup(activity.groupId);
    }
}
