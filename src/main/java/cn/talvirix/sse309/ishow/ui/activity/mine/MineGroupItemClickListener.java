package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped group with its id and name.
 */
class MineGroupItemClickListener implements AdapterView.OnItemClickListener {
    final MineGroupActivity activity;

    MineGroupItemClickListener(MineGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt(MineGroupActivity.EXTRA_GROUP_ID, activity.groups.get(position).getGroupId());
        bundle.putString(MineGroupActivity.EXTRA_GROUP_NAME, activity.groups.get(position).getGroupName());
        activity.startActivityWithExtras(QueryGroupMemberActivity.class, bundle);
    }
}
