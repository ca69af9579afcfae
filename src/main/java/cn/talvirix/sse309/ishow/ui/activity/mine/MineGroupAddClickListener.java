package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * "Add group", from the group popup of the Mine tab or from the group list: opens the contact
 * picker, the first step of a new group.
 */
class MineGroupAddClickListener implements View.OnClickListener {
    final MineFragment fragment;
    final MineGroupActivity activity;

    MineGroupAddClickListener(MineFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    MineGroupAddClickListener(MineGroupActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            fragment.groupPopup.dismiss();
            fragment.openActivity(ChooseContactActivity.class);
        } else {
            activity.startActivityByClass(ChooseContactActivity.class);
        }
    }
}
