/*
 * Opens the detail screen of the tapped recommended show, passing its id under "showId".
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.talvirix.sse309.ishow.ui.activity.ShowDetailActivity;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final ShowsFragment fragment;

    RecommendItemClickListener(ShowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes straight into recommendShows, the same list that the
        // RecommendAdapter was built over.
        bundle.putInt("showId", fragment.recommendShows.get(position).getShowId());
        fragment.openActivityWithBundle(ShowDetailActivity.class, bundle);
    }
}
