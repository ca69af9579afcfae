package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Handler;
import android.os.Message;

import cn.talvirix.sse309.ishow.model.ShowInfo;

import java.util.ArrayList;

/**
 * Receives the members chosen in EditGroupMemberActivity (obj, a list of contacts) and shows them
 * in the group's grid in place of the old ones.
 */
class MemberListHandler extends Handler {

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        QueryGroupMemberActivity.members.clear();
        QueryGroupMemberActivity.members.addAll((ArrayList<ShowInfo>) msg.obj);
        QueryGroupMemberActivity.memberAdapter.notifyDataSetChanged();
    }
}
