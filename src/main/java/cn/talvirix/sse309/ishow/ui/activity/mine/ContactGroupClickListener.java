/*
 * Opens MineGroupActivity from the contact screen. ContactActivity is not finished, so it stays
 * beneath.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

class ContactGroupClickListener implements View.OnClickListener {
    final ContactActivity activity;

    ContactGroupClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityByClass(MineGroupActivity.class);
    }
}
