/*
 * Lets the user pick a time slot and returns it to the caller as an activity result, not through a
 * static handler. The adapter is built on an initially empty times list, and loadTimes runs a
 * GetTimesQuery through RequestTask with a TimeListCallback. The first toggle puts the chosen
 * Category into the result intent and finishes the activity.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ToggleButton;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Category;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetTimesQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.TimeChooserAdapter;
import cn.talvirix.sse309.ishow.ui.adapter.TimeChooserAdapter.TimeCheckListener;

import java.util.ArrayList;

public class ChooseTimeActivity  extends BaseActivity {
	private final String TAG = ChooseChannleActivity.class.getSimpleName();
	
	private ListView timeList;
	TimeChooserAdapter timeAdapter;
	ArrayList<Category> times;
	/**
	 * Custom result code passed to setResult, so the caller must compare against 16, not
	 * RESULT_OK, to detect a choice.
	 */
	public static final int RESULT_TIME=16;
	public static final String EXTRA_TIMES="times";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_time);
		initListView();
		setItemListener();
		loadTimes();

	}
	private void initListView() {
		getTitleView().setText("请选择时间段");
		timeList = (ListView) findViewById(R.id.lv_channle);
		times = new ArrayList<Category>();
		timeAdapter = new TimeChooserAdapter(this, times);
		timeList.setAdapter(timeAdapter);
	}
	private void setItemListener() {
		timeAdapter.setCallback(new TimeItemListener());
	}
	
	private class TimeItemListener implements TimeCheckListener{

		@Override
		public void onToggle(ToggleButton cb, int position,
				boolean isChecked,Button btn) {
			if(isChecked){
				btn.setBackgroundResource(R.mipmap.selected);
			}else{
				btn.setBackgroundResource(R.mipmap.unselected);
			}
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
	 		// putSerializable needs Category to be Serializable, and the caller reads it back
	 		// under EXTRA_TIMES. position indexes the list the adapter displays.
	 		bundle.putSerializable(EXTRA_TIMES, times.get(position));
	 		intent.putExtras(bundle);
	 		// The result is set before finish so it reaches the caller's onActivityResult.
	 		setResult(RESULT_TIME,intent);
			finish();
		}
	}
	
	private void loadTimes() {
		new RequestTask<>(new TimeListCallback(this))
				.execute(new BaseRequest[]{new GetTimesQuery()});
	}
	@Override
	public String getPageName() {
		return "ChooseChannleActivity";
	}
}
