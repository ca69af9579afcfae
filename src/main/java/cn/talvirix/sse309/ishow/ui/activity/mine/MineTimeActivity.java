/*
 * Lists the user's time slots and offers an add button. onCreate only sets the layout and title.
 * Each onResume calls setupList, which rebuilds the list and TimeAdapter, binds the row and add
 * clicks, and runs GetTimesQuery again, so the slots are refetched whenever the screen comes back.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Category;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetTimesQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.TimeAdapter;

import java.util.ArrayList;

public class MineTimeActivity extends BaseActivity {
	ArrayList<Category> times;
	private ListView listView;
	private Button addButton;
	TimeAdapter adapter;
	private String TAG = "MineGroupActivity";
	public static final String EXTRA_TIME_NAME="timeName";
	public static final String EXTRA_TIME_ID="timeId";
	public static int selectedTimeId=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_time);
		getTitleView().setText(R.string.my_time);
	}

	private void initListView() {

	}
	/**
	 * This runs on every resume, so the adapter and the times list are recreated each time.
	 */
	private void setupList(){
		/**
		 * 		设置添加按钮及其样式和显示
		 */
		addButton = getExtraButton2();
		addButton.setVisibility(View.VISIBLE);
		addButton.setText(getString(R.string.add_time));
		listView= (ListView) findViewById(R.id.lv_my_times);
		times=new ArrayList<>();
		adapter=new TimeAdapter(this,times);
		listView.setAdapter(adapter);
		bindClicks();
		loadTimes();
	}
	private void loadTimes(){
		RequestTask requestTask=new RequestTask<>(new MineTimeCallback(this));
		// The empty second and third arguments leave out any success text or button label.
		showMessageDialog(this,getString(R.string.is_querying),"","");
		requestTask.execute(new BaseRequest[]{new GetTimesQuery()});
	}
	private void bindClicks(){
		listView.setOnItemClickListener(new MineTimeItemClickListener(this));
		addButton.setOnClickListener(new AddTimeClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		initListView();
		setupList();
		// These listeners were already set inside setupList. Setting them again replaces them.
		bindClicks();
	}

	@Override
	public String getPageName() {
		return null;
	}


}
