package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

import cn.talvirix.sse309.ishow.ui.activity.sys.LoginActivity;

/**
 * "Log in" on the logged-out Mine tab.
 */
class OpenLoginListener implements View.OnClickListener {
    final MineFragment fragment;

    OpenLoginListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(LoginActivity.class);
    }
}
