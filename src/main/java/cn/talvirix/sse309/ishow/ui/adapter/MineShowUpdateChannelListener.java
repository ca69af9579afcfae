/*
 * Bound by MineShowAdapter to a row's channel label. The show id is read when the label is tapped,
 * from whatever show sits at the stored position at that moment.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.talvirix.sse309.ishow.ui.activity.mine.UpdateChannleActivity;

/**
 * Opens UpdateChannleActivity with the show's getShowId() value under the extra "showId".
 */
class MineShowUpdateChannelListener implements View.OnClickListener {
    final MineShowAdapter adapter;
    final int position;

    MineShowUpdateChannelListener(MineShowAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // The id is put as an int in a Bundle and then copied in with putExtras, so it arrives as
        // an int extra.
        b.putInt("showId", adapter.shows.get(position).getShowId());
        Intent intent = new Intent();
        intent.setClass(adapter.activity, UpdateChannleActivity.class);

        intent.putExtras(b);
        adapter.activity.startActivity(intent);
    }
}
