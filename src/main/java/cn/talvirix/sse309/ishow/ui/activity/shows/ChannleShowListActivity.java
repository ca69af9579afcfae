/*
 * Shows the shows of one channel, chosen by the id and name that ChannelItemClickListener puts
 * into the intent extras. The shows list serves as both the adapter's data and the paging offset.
 * refreshData clears it and loads from 0, loadMoreData requests from its current size, and
 * ChannelShowsCallback appends each page. The listener classes in this package reach the
 * package-private fields directly.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import android.os.Bundle;
import android.util.Log;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetPlateShowsQuery;
import cn.talvirix.sse309.ishow.net.response.ShowDetailListResponse;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.ShowListAdapter;
import cn.talvirix.sse309.ishow.view.MultiSwipeRefreshLayout;

import com.socks.autoload.AutoLoadListView;

import java.util.ArrayList;

public class ChannleShowListActivity extends BaseActivity {

    AutoLoadListView listView;
    MultiSwipeRefreshLayout refreshLayout;
    /**
     * Shared with the adapter, so it is changed in place; it is assigned only in onCreate.
     */
    ArrayList<Show> shows;
    ShowListAdapter adapter;
    private  int channelId;
    private final String tag = "ChannleShowListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channle_show_list);
        refreshLayout = (MultiSwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        listView = (AutoLoadListView) findViewById(R.id.lv_dataset);
        shows = new ArrayList<Show>();
        adapter = new ShowListAdapter(this,shows);
        listView.setAdapter(adapter);
        channelId = getIntentExtras().getInt("channleId");
        getTitleView().setText(getIntentExtras().getString("channleName"));
        // The first request is sent before the listeners are attached; its callback needs only
        // listView and adapter, and both are set above.
        refreshData();
        initListView();
    }

    @Override
    protected void refreshData() {
        shows.clear();
        adapter.notifyDataSetChanged();
        requestShows();
    }

    private void initListView(){
        listView.setOnItemClickListener(new ShowItemClickListener(this));
        listView.setOnLoadNextListener(new ChannelLoadNextListener(this));

        refreshLayout.setOnRefreshListener(new ChannelRefreshListener(this));

        listView.setOnScrollListener(new ChannelScrollListener(this));
    }
    @Override
    protected void loadMoreData() {
        requestShows();
    }

    private void requestShows(){
        refreshLayout.setRefreshing(false);
        RequestTask<ShowDetailListResponse> requestTask = new RequestTask<>(
                new ChannelShowsCallback(this));
        Log.i("channleId",channelId+"");
        // The offset is the number of shows held: 20 after two full pages, or 0 right after
        // refreshData clears the list.
        requestTask.execute(new GetPlateShowsQuery(shows.size(),channelId));
    }

    @Override
    public String getPageName() {
        return tag;
    }
}
