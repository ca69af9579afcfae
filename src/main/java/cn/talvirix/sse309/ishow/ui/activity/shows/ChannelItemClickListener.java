/*
 * Opens the show list of the tapped channel, passing its name and id in a Bundle.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ShowsFragment fragment;

    ChannelItemClickListener(ShowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The keys keep the "channleName" and "channleId" spelling because ChannleShowListActivity
        // reads them back under exactly these strings.
        bundle.putString("channleName", fragment.channelList.get(position).getName());
        bundle.putInt("channleId", fragment.channelList.get(position).getId());
        fragment.openActivityWithBundle(ChannleShowListActivity.class, bundle);
    }
}
