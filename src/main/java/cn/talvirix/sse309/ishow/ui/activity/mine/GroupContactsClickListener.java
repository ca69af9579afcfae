/*
 * Held by MineFragment; it starts ContactActivity through the fragment's openActivity helper and
 * ignores the clicked view.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * Opens the contacts.
 */
class GroupContactsClickListener implements View.OnClickListener {
    final MineFragment fragment;

    GroupContactsClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(ContactActivity.class);
    }
}
