package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

import cn.talvirix.sse309.ishow.ui.activity.MainActivity;

/**
 * The menu icon of the Mine header opens (or closes) the main screen's side menu.
 */
class MainEntryClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MainEntryClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.toggleMenu();
    }
}
