/*
 * Bound by MineShowAdapter to a row's modifyGroup label, so tapping that label opens
 * UpdateTimeActivity. The show id is read when tapped, from the show at the stored position.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.talvirix.sse309.ishow.ui.activity.mine.UpdateTimeActivity;

/**
 * Opens UpdateTimeActivity with the show's getShowId() value under the extra "showId".
 */
class MineShowUpdateTimeListener implements View.OnClickListener {
    final MineShowAdapter adapter;
    final int position;

    MineShowUpdateTimeListener(MineShowAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // Stored as an int in a Bundle and added with putExtras, so the receiver gets an int
        // extra.
        b.putInt("showId", adapter.shows.get(position).getShowId());
        Intent intent = new Intent();
        intent.setClass(adapter.activity, UpdateTimeActivity.class);
        intent.putExtras(b);
        adapter.activity.startActivity(intent);
    }
}
