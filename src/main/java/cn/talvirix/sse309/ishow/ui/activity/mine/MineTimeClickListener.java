package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * Opens the time slot list.
 */
class MineTimeClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineTimeClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(MineTimeActivity.class);
    }
}
