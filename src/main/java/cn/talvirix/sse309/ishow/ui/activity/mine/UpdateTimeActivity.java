package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ToggleButton;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Category;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetTimesQuery;
import cn.talvirix.sse309.ishow.query.UpdateShowTimeRequest;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.TimeChooserAdapter;

import java.util.ArrayList;

/**
 * Lets the user pick a time slot for one show. GetTimesQuery fills the list. Toggling a row
 * records that slot's id and immediately sends UpdateShowTimeRequest with the show id from the
 * intent, so the confirm button is created hidden. It reuses the activity_choose_time layout,
 * including its lv_channle list.
 */
public class UpdateTimeActivity extends BaseActivity {
    public static final int MAX_SELECT = 16;
    public static final String EXTRA_TIMES = "times";
    ArrayList<Category> times;
    private ListView timeListView;
    TimeChooserAdapter timeAdapter;
    public static final String EXTRA_SHOW_ID = "showId";
    private final String TAG = "ChooseChannleActivity";
    /**
     * -1000 until a row is toggled, after which it holds the last toggled slot's id.
     */
    int selectedTimeId = -1000;
    int showId = -1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time);
        // A missing extra makes getInt return 0, which replaces the -1000 default.
        showId = getIntentExtras().getInt(EXTRA_SHOW_ID);
        initListView();
        bindAdapter();
        loadTimes();
    }

    private void initListView() {
        getTitleView().setText("请选择时间段");
        Button done = getExtraButton2();
        done.setText(R.string.ensure);
        done.setVisibility(View.GONE);
        done.setOnClickListener(new UpdateTimeClickListener(this));
        // The shared layout names this list lv_channle, so the same id is used here.
        timeListView = (ListView) findViewById(R.id.lv_channle);
        times = new ArrayList<>();
        timeAdapter = new TimeChooserAdapter(this, times);
        timeListView.setAdapter(timeAdapter);
    }

    private void bindAdapter() {
        timeAdapter.setCallback(new TimeSelectListener());
    }

    private void loadTimes() {
        new RequestTask<>(new UpdateTimeFetchCallback(this))
                .execute(new BaseRequest[]{new GetTimesQuery()});
    }

    private class TimeSelectListener implements TimeChooserAdapter.TimeCheckListener {

        @Override
        public void onToggle(ToggleButton toggle, int position, boolean isChecked, Button button) {
            if (isChecked) {
                button.setBackgroundResource(R.mipmap.selected);
            } else {
                button.setBackgroundResource(R.mipmap.unselected);
            }
            // Both checking and unchecking record and send the slot. For example, unticking row 0
            // still uploads times.get(0).getId().
            selectedTimeId = times.get(position).getId();
            uploadTime();
        }
    }

    final void uploadTime() {
        /**
         * 	将所选时间段上传到服务器
         */
        RequestTask requestTask = new RequestTask<>(new UpdateTimeSubmitCallback(this));
        // Each toggle opens this dialog with a progress text, a success text and a confirm label.
        showMessageDialog(this, getString(R.string.is_uploading), getString(R.string.upload_success), getString(R.string.ensure));
        requestTask.execute(new BaseRequest[]{new UpdateShowTimeRequest(showId, selectedTimeId)});
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
