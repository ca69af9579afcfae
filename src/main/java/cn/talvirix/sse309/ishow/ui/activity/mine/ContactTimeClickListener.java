/*
 * Opens MineTimeActivity from the contact screen without finishing ContactActivity, so back
 * returns to the contacts.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

class ContactTimeClickListener implements View.OnClickListener {
    final ContactActivity activity;

    ContactTimeClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityByClass(MineTimeActivity.class);
    }
}
