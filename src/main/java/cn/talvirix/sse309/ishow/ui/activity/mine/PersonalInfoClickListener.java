package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

import cn.talvirix.sse309.ishow.ui.activity.user.PersonalInfoManage;

/**
 * "Edit my info" opens the profile screen.
 */
class PersonalInfoClickListener implements View.OnClickListener {
    final MineFragment fragment;

    PersonalInfoClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(PersonalInfoManage.class);
    }
}
