/*
 * Shows one time slot passed in the intent as a Category and lets the user change or delete it.
 * Tapping either time opens a TimePickerDialog, and the modify and delete controls lead to
 * updateTime, which sends UpdateTimesRequest with the current texts, or deleteTime, which sends
 * DeleteTimesRequest. A slot whose id is -1 is read-only: showTimePicker opens nothing, and
 * onResume hides the delete and modify controls. Neither request shows a progress dialog.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Category;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.DeleteTimesRequest;
import cn.talvirix.sse309.ishow.query.UpdateTimesRequest;
import cn.talvirix.sse309.ishow.ui.activity.ActivityFinishListener;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;

/**
 * Shows one time slot: its start time and end time.
 */
public class QueryTimeActivity extends BaseActivity {
	/**
	 * Stays null when no extras or no slot were passed. updateTime and deleteTime then fail on
	 * getId.
	 */
	private Category timeSlot;
	TextView startTimeText;
	TextView endTimeText;
	private TextView modifyText;
	private Button deleteButton;
	public static final String EXTRA_TIME = "time";
	private static final String TAG="AddGroupActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_time);
		getTitleView().setText(R.string.my_time);
		initViews();
		bindListeners();

	}
	private void initViews() {
		startTimeText = (TextView) findViewById(R.id.tv_start_time);
		endTimeText = (TextView) findViewById(R.id.tv_end_time);
		modifyText = (TextView) findViewById(R.id.btn_modify_time);

		// Without extras the time texts keep whatever the layout sets.
		if(getIntentExtras()!=null){
			timeSlot= (Category) getIntentExtras().getSerializable(EXTRA_TIME);
			if(timeSlot!=null){
				startTimeText.setText(timeSlot.getStartTime());
				endTimeText.setText(timeSlot.getEndTime());
			}
		}

		Button done = getBackButton();
		done.setText(R.string.cancel);
		done.setOnClickListener(new ActivityFinishListener(this));
		// The extra title-bar button is reused as the delete button here.
		deleteButton=getExtraButton2();
		deleteButton.setText(getString(R.string.delete));

	}
	private void bindListeners(){
		startTimeText.setOnClickListener(new ShowStartTimeClickListener(this));
		endTimeText.setOnClickListener(new ShowEndTimeClickListener(this));

		modifyText.setOnClickListener(new TimeSubmitClickListener(this));

		deleteButton.setOnClickListener(new DeleteTimeClickListener(this));
	}
	final void updateTime(){
		RequestTask requestTask=new RequestTask<>(new QueryTimeSubmitCallback(this));
		// The times come from the text views at call time, so a value set from the picker is what
		// gets sent.
		String startTime=startTimeText.getText().toString();
		String endTime=endTimeText.getText().toString();
		requestTask.execute(new BaseRequest[]{new UpdateTimesRequest(timeSlot.getId(),startTime,endTime)});
	}
	final void deleteTime(){
		new RequestTask<>(new QueryTimeDeleteCallback(this))
				.execute(new BaseRequest[]{new DeleteTimesRequest(timeSlot.getId())});
	}

	// 时间段id为-1时不可修改，不弹出时间选择框
	void showTimePicker(boolean isStart){
		if(timeSlot!=null&&timeSlot.getId()==-1){
		} else{
			// The picker always opens at 12:00 in 24-hour mode, not at the slot's current time,
			// and isStart tells the listener which text to fill.
			new TimePickerDialog(this, new QueryTimeSetListener(this,isStart),
					12, 0, true).show();
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When timeSlot is null neither branch runs, and both controls keep their layout
		// visibility.
		if(timeSlot!=null&&timeSlot.getId()==-1){
			deleteButton.setVisibility(View.GONE);
			modifyText.setVisibility(View.GONE);
		} else if(timeSlot!=null){
			deleteButton.setVisibility(View.VISIBLE);
			modifyText.setVisibility(View.VISIBLE);
		}
	}
}
