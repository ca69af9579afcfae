/*
 * Adds a time slot. Tapping the start or end label opens a 24-hour TimePickerDialog preset to
 * 12:00, and its AddTimeSetListener is told by isStart which label the pick belongs to. The save
 * button calls submitTime, which sends an AddTimesRequest built from the two labels' current text
 * and reports back through AddTimeSubmitCallback. The back button is relabelled cancel and handled
 * by AddTimeBackClickListener.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.AddTimesRequest;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;

/**
 * 功能：时间段的页面，修改时间段，
 */
public class AddTimeActivity extends BaseActivity {

    /**
     * 关联群组key值，用于intent传递
     */
    public static final String CONTACTS_KEY = "contacts";

    private static final String TAG = "AddGroupActivity";

    /**
     * 开始时间
     */
    TextView startTimeText;

    /**
     * 结束时间
     */
    TextView endTimeText;

    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_time);
        getTitleView().setText(R.string.add_time);

        initViews();
        bindListeners();
    }

    /**
     * name: initViews
     * 功能：初始化控件
     */
    private void initViews() {
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);

        Button cancelButton = getBackButton();
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new AddTimeBackClickListener(this));

        submitButton = getExtraButton2();
        submitButton.setText(getString(R.string.save));
    }

    /**
     * name: bindListeners
     * 功能：设置监听器
     */
    private void bindListeners() {
        // The labels and submitButton are assigned in initViews, so this must run after it.
        startTimeText.setOnClickListener(new AddTimeStartClickListener(this));
        endTimeText.setOnClickListener(new AddTimeEndClickListener(this));
        submitButton.setOnClickListener(new AddTimeSubmitClickListener(this));
    }

    /**
     * name: submitTime
     * 功能：发送添加时间段请求
     */
    final void submitTime() {
        RequestTask task = new RequestTask<>(new AddTimeSubmitCallback(this));
        // The request takes the labels' text unchanged, so whatever the picker listener or the
        // layout last left in them is what the server receives.
        String startTime = startTimeText.getText().toString();
        String endTime = endTimeText.getText().toString();
        task.execute(new BaseRequest[]{new AddTimesRequest(startTime, endTime)});
    }

    void showTimePicker(boolean isStart) {
        // Arguments are hour 12, minute 0 and 24-hour display on; a new dialog is built on every
        // tap.
        TimePickerDialog dialog = new TimePickerDialog(this, new AddTimeSetListener(this, isStart),
                12, 0, true);
        dialog.show();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
