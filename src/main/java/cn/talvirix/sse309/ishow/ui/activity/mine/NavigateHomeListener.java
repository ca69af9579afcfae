/*
 * Click handler that opens MainActivity through the given AddGroupActivity and then finishes that
 * activity.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

import cn.talvirix.sse309.ishow.ui.activity.MainActivity;

class NavigateHomeListener implements View.OnClickListener{
    final AddGroupActivity activity;
    NavigateHomeListener(AddGroupActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivityByClass(MainActivity.class);
        activity.finish();
    }
}
