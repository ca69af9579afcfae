/*
 * Lets the user pick a channel for one show. The list of channels comes from GetPlateRequest. Each
 * toggle in the list records that row's channel id and uploads it at once with
 * UpdateShowPlateRequest together with the show id from the intent, so there is no separate
 * confirm step, and the confirm button is created hidden. The activity_choose_time layout is
 * shared with UpdateTimeActivity.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ToggleButton;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Channel;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetPlateRequest;
import cn.talvirix.sse309.ishow.query.UpdateShowPlateRequest;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.ChannelChooserAdapter;

import java.util.ArrayList;

public class UpdateChannleActivity extends BaseActivity {
    public static final int MAX_SELECT = 16;
    public static final String EXTRA_TIMES = "times";
    ArrayList<Channel> channels;
    private ListView channelListView;
    ChannelChooserAdapter channelAdapter;
    public static final String EXTRA_SHOW_ID = "showId";
    private final String TAG = "ChooseChannleActivity";
    /**
     * -1000 until a row is toggled. uploadChannel is only reached from a toggle, so the id sent
     * has always been set by then.
     */
    int selectedChannelId = -1000;
    int showId = -1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time);
        // getInt yields 0 when the extra is missing, replacing the -1000 default.
        showId = getIntentExtras().getInt(EXTRA_SHOW_ID);
        initListView();
        bindAdapter();
        loadChannels();
    }

    private void initListView() {
        getTitleView().setText("请选择频道");
        Button done = getExtraButton2();
        done.setText(R.string.ensure);
        // Hidden, so its click listener is never reached while it stays hidden.
        done.setVisibility(View.GONE);
        done.setOnClickListener(new UpdateChannelClickListener(this));
        channelListView = (ListView) findViewById(R.id.lv_channle);
        channels = new ArrayList<>();
        channelAdapter = new ChannelChooserAdapter(this, channels);
        channelListView.setAdapter(channelAdapter);
    }

    private void bindAdapter() {
        channelAdapter.setCallback(new ChannelSelectListener());
    }

    private void loadChannels() {
        new RequestTask<>(new UpdateChannelFetchCallback(this))
                .execute(new BaseRequest[]{new GetPlateRequest()});
    }

    private class ChannelSelectListener implements ChannelChooserAdapter.ChannelCheckListener {

        @Override
        public void onToggle(ToggleButton toggle, int position, boolean isChecked, Button button) {
            if (isChecked) {
                button.setBackgroundResource(R.mipmap.selected);
            } else {
                button.setBackgroundResource(R.mipmap.unselected);
            }
            // The id is recorded and uploaded whether the row was checked or unchecked. isChecked
            // only picks the icon, so unticking row 2 still sends channels.get(2).getId().
            selectedChannelId = channels.get(position).getId();
            uploadChannel();
        }
    }

    final void uploadChannel() {
        /**
         * 	将所选频道上传到服务器
         */
        RequestTask requestTask = new RequestTask<>(new UpdateChannelSubmitCallback(this));
        // A progress text, a success text and a confirm label are passed, so each toggle gives
        // feedback.
        showMessageDialog(this, getString(R.string.is_uploading), getString(R.string.upload_success), getString(R.string.ensure));
        requestTask.execute(new BaseRequest[]{new UpdateShowPlateRequest(showId, selectedChannelId)});
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
