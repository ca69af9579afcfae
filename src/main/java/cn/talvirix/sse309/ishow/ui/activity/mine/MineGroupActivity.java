/*
 * Lists the user's groups and offers an add button. onCreate only sets the layout and title. Each
 * onResume calls setupList, which builds a fresh list and GroupAdapter, binds the item and add
 * clicks, and queries the groups again, so the list is refetched every time the screen returns.
 * The public keys and selectedGroupId are read by QueryGroupMemberActivity.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Response;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetGroupListQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.GroupAdapter;

import java.util.ArrayList;

public class MineGroupActivity extends BaseActivity {
	ArrayList<Response> groups;
	private ListView listView;
	private Button addButton;
	GroupAdapter adapter;
	private String TAG = "MineGroupActivity";
	public static final String EXTRA_GROUP_NAME="groupName";
	public static final String EXTRA_GROUP_ID="groupId";
	/**
	 * QueryGroupMemberActivity compares this id with its own group id to decide whether the group
	 * is read-only. -1 matches no group by default.
	 */
	public static int selectedGroupId=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_group);
		getTitleView().setText(R.string.my_group);
	}

	private void initListView() {

	}
	/**
	 * This runs on every resume, so the adapter and list are replaced, not reused.
	 */
	private void setupList(){
		/**
		 * 		设置添加按钮及其样式和显示
		 */
		addButton = getExtraButton2();
		addButton.setVisibility(View.VISIBLE);
		addButton.setText(getString(R.string.add_group));
		listView= (ListView) findViewById(R.id.lv_my_groups);
		groups=new ArrayList<>();
		adapter=new GroupAdapter(this,groups);
		listView.setAdapter(adapter);
		bindClicks();
		loadGroups();
	}
	private void loadGroups(){
		RequestTask requestTask=new RequestTask<>(new MineGroupCallback(this));
		showMessageDialog(this,getString(R.string.is_querying),"","");
		requestTask.execute(new BaseRequest[]{new GetGroupListQuery(0)});
	}
	private void bindClicks(){
		listView.setOnItemClickListener(new MineGroupItemClickListener(this));
		addButton.setOnClickListener(new MineGroupAddClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		initListView();
		setupList();
		// setupList has already bound these listeners. Setting them again replaces them with new
		// instances.
		bindClicks();
	}

	@Override
	public String getPageName() {
		return null;
	}
}
