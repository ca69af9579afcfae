/*
 * Opens the detail screen of a tapped show in a channel's list, passing its id under "showId", the
 * same key the recommend list uses to open ShowDetailActivity.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.talvirix.sse309.ishow.ui.activity.ShowDetailActivity;

class ShowItemClickListener implements AdapterView.OnItemClickListener {
    final ChannleShowListActivity activity;

    ShowItemClickListener(ChannleShowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("showId", activity.shows.get(position).getShowId());
        activity.startActivityWithExtras(ShowDetailActivity.class, bundle);
    }
}
