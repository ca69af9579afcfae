/*
 * Reads the screen's groupId only at click time, so deleteGroup gets whatever id the field holds
 * at that moment.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * Delete button of a group.
 */
class DeleteGroupClickListener implements View.OnClickListener {
    final QueryGroupMemberActivity activity;

    DeleteGroupClickListener(QueryGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteGroup(activity.groupId);
    }
}
