/*
 * Sends the back button on the add-time screen to MainActivity and finishes the add screen, so it
 * is not left behind on the back stack.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

import cn.talvirix.sse309.ishow.ui.activity.MainActivity;

class AddTimeBackClickListener implements View.OnClickListener {
    final AddTimeActivity activity;

    AddTimeBackClickListener(AddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityByClass(MainActivity.class);
        activity.finish();
    }
}
