/*
 * Switches between the recommend and channel panes by toggling which refresh layout is visible,
 * and loads a pane's data when it is shown with an empty list.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import android.view.View;
import android.widget.RadioGroup;

import cn.talvirix.sse309.ishow.R;

/**
 * OnCheckedChangeListener for RadioGroup
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ShowsFragment fragment;

    /**
     * 构造函数
     * @param fragment 所属的 fragment
     */
    TabCheckedListener(ShowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.rb_recommend == checkedId) {
            fragment.channelRefresh.setVisibility(View.GONE);
            fragment.recommendRefresh.setVisibility(View.VISIBLE);

            // Only an empty list triggers a fresh load; a list that already holds data is kept, so
            // switching tabs does not fetch it again.
            if (fragment.recommendShows.size() == 0) {
                fragment.recommendRefresh.setRefreshing(true);
                fragment.refreshRecommend();
            }
        } else if (R.id.rb_channle == checkedId) {
            fragment.channelRefresh.setVisibility(View.VISIBLE);
            fragment.recommendRefresh.setVisibility(View.GONE);

            // The channel list is first fetched here or by a pull, since the fragment does not
            // load it on creation.
            if (fragment.channelList.size() == 0) {
                fragment.loadChannels();
            }
        }
    }
}
