/*
 * Hosts two tabs switched by a RadioGroup: a paged list of recommended shows and a list of
 * channels. Each list is an ArrayList shared with its adapter and filled by a request callback
 * (RecommendCallback or ChannelCallback), which also stops the matching refresh spinner. The
 * listener classes in this package call back into the package-private fields and methods here.
 * Recommendations load as soon as the view is created and again on a broadcast, while channels
 * load only on a pull or when their tab is chosen with an empty list.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Channel;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetHotShowsQuery;
import cn.talvirix.sse309.ishow.query.GetPlateRequest;
import cn.talvirix.sse309.ishow.query.ReceiveOnlineMsgRequest;
import cn.talvirix.sse309.ishow.net.response.PlateListResponse;
import cn.talvirix.sse309.ishow.net.response.ResultResponse;
import cn.talvirix.sse309.ishow.net.response.HotShowListResponse;
import cn.talvirix.sse309.ishow.ui.activity.LazyLoadFragment;
import cn.talvirix.sse309.ishow.ui.adapter.ChannelAdapter;
import cn.talvirix.sse309.ishow.ui.adapter.RecommendAdapter;
import cn.talvirix.sse309.ishow.view.MultiSwipeRefreshLayout;
import cn.talvirix.sse309.view.CustomErrorInfoView;

import com.socks.autoload.AutoLoadListView;

import java.util.ArrayList;

/**
 * 推荐／分类 两个标签页
 */
public class ShowsFragment extends LazyLoadFragment {

    /**
     * Taken from getActivity() in onCreateView and used for adapters, toasts, DAOs and receiver
     * registration, so it is null until the view exists.
     */
    Context context;
    private View rootView;
    // 标签
    private RadioGroup radioGroup;
    private CustomErrorInfoView errorView;
    MultiSwipeRefreshLayout channelRefresh;
    MultiSwipeRefreshLayout recommendRefresh;
    RecommendAdapter recommendAdapter;

    ArrayList<Show> recommendShows;
    ArrayList<Channel> channelList;
    ChannelAdapter channelAdapter;
    AutoLoadListView recommendListView;
    private AutoLoadListView channelListView;
    
    // 收到广播时刷新推荐
    BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shows, container, false);
        // Must be set before initViews, whose adapters are built with it.
        context = getActivity();

        // Needs no views, so it can run before initViews.
        loadInitialData();
        initViews();
        bindListeners();
        // Runs after initViews because it clears recommendShows and drives recommendRefresh, both
        // created there.
        refreshRecommend();
        
        return rootView;
    }

    private void initViews() {
        radioGroup = (RadioGroup) rootView.findViewById(R.id.rg_header);

        channelRefresh = (MultiSwipeRefreshLayout) rootView.findViewById(R.id.msrl_channle);
        recommendRefresh = (MultiSwipeRefreshLayout) rootView.findViewById(R.id.msrl_recommend);

        channelRefresh.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3);
        recommendRefresh.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3);

        // The channel list starts empty and stays empty until a loadChannels callback fills it.
        channelList = new ArrayList<>();
        channelAdapter = new ChannelAdapter(context, channelList);
        channelListView = (AutoLoadListView) rootView.findViewById(R.id.lv_channle);
        channelListView.setAdapter(channelAdapter);

        recommendShows = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(context, recommendShows);
        recommendListView = (AutoLoadListView) rootView.findViewById(R.id.lv_recommend);
        recommendListView.setAdapter(recommendAdapter);

        errorView = (CustomErrorInfoView) rootView.findViewById(R.id.error_view);
    }

    /**
     * Each listener is given this fragment and works through its fields, so this must run after
     * initViews has assigned them.
     */
    private void bindListeners() {
        // 点击“推荐”和“分类” 选项卡
        radioGroup.setOnCheckedChangeListener(new TabCheckedListener(ShowsFragment.this));

        // 下拉刷新推荐
        recommendRefresh.setOnRefreshListener(new RecommendRefreshListener(ShowsFragment.this));
        // 下拉刷新channel
        channelRefresh.setOnRefreshListener(new ChannelListRefreshListener(ShowsFragment.this));
        // 滚动到底部时，将分类列表设为空闲状态
        channelListView.setOnLoadNextListener(new ChannelListLoadNextListener(ShowsFragment.this));
        // 滚动到底部时，加载更多推荐数据
        recommendListView.setOnLoadNextListener(new RecommendLoadNextListener(ShowsFragment.this));
        // 点击加载的推荐 item
        recommendListView.setOnItemClickListener(new RecommendItemClickListener(ShowsFragment.this));
        // 点击 加载的分类
        channelListView.setOnItemClickListener(new ChannelItemClickListener(ShowsFragment.this));

    }

    /**
     * 加载分类数据
     */
    final void loadChannels() {
        // ChannelCallback turns this off again, whatever the outcome.
        channelRefresh.setRefreshing(true);
        RequestTask<PlateListResponse> requestTask = new RequestTask<>(new ChannelCallback(ShowsFragment.this));
        requestTask.execute(new GetPlateRequest());
    }

    /**
     * 将ChannelListview 设置成空闲状态
     */
    final void setChannelIdle() {
        channelListView.setState(com.socks.autoload.LoadingFooter.State.Idle);
    }

    /**
     * 刷新 recommend
     */
    final void refreshRecommend() {
        // Clearing first makes the offset-0 request replace the list, because RecommendCallback
        // appends on success. The adapter is not told of the clear until the callback runs.
        recommendShows.clear();
        loadRecommend(0);
    }

    /**
     * 加载更多recommend
     */
    final void loadMoreRecommend() {
        // With 20 shows held, the next request starts at offset 20.
        loadRecommend(recommendShows.size());
    }

    /**
     * 加载推荐数据
     * @param offset the start position to be received
     */
    private void loadRecommend(int offset) {
        // The spinner shows for pulls, load-more and broadcast refreshes alike, and
        // RecommendCallback hides it.
        recommendRefresh.setRefreshing(true);
        RequestTask<HotShowListResponse> requestTask = new RequestTask<>(new RecommendCallback(ShowsFragment.this));
        requestTask.execute(new GetHotShowsQuery(offset));
    }

    /**
     * 发送初始请求，结果不做处理
     */
    private void loadInitialData() {
        RequestTask<ResultResponse> requestTask = new RequestTask<>(new RecommendInitCallback(ShowsFragment.this));
        requestTask.execute(new ReceiveOnlineMsgRequest());
    }

    @Override
    public void onStart() {
        // The registration below uses context, which is set in onCreateView; the fragment
        // lifecycle runs that before onStart.
        super.onStart();

        // register recommend refresh receiver
        IntentFilter filter = new IntentFilter("data.broadcast.action.request_recommend_refresh_data");
        // Must stay paired with the unregister call in onStop(); unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        context.registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // unregister recommend refresh receiver
        context.unregisterReceiver(refreshReceiver);
    }

    /**
     * Left empty, since loading starts from onCreateView and the tab listener instead.
     */
    @Override
    protected void loadData() {
    }
}
