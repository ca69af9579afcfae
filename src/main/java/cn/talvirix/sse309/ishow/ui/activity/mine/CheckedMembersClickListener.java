/*
 * Handles the confirm tap of the member picker in EditGroupMemberActivity. With a selectedCount of
 * zero or less it shows a toast; otherwise it collects the ShowInfo of each flagged entry and
 * passes the list to returnSelection.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.util.Log;
import android.view.View;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.util.ToastUtils;

import java.util.ArrayList;

class CheckedMembersClickListener implements View.OnClickListener {
    final EditGroupMemberActivity activity;

    CheckedMembersClickListener(EditGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.selectedCount <= 0) {
            ToastUtils.showToastResId(activity, R.string.no_contact);
        } else {
            // 获取选中的联系人信息，返回数据
            ArrayList<ShowInfo> memberList = new ArrayList<>();
            // selectedFlags and sortedModels are read with the same index, so they must share one
            // order and sortedModels must be at least as long. The result keeps list order.
            for(int i = 0; i < activity.selectedFlags.size(); i++) {
                if(activity.selectedFlags.get(i)) {
                    memberList.add(activity.sortedModels.get(i).getValue());
                }
                Log.i("Postion", "" + activity.selectedFlags.get(i));
            }
            activity.returnSelection(memberList);
        }
    }
}
