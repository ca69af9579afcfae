/*
 * Lists groups and sends the toggled one to whichever screen opened the picker. The opener is read
 * from the "from" intent extra into fromType. The list starts empty, and loadGroups runs a
 * GetGroupListQuery through RequestTask with a GroupListCallback. On a toggle, the Response at
 * that position is posted to the static handler of ALLTextActivity, MineFragment or
 * PublishShowActivity, depending on fromType, and the picker finishes.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ToggleButton;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Response;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetGroupListQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.activity.mine.MineFragment;
import cn.talvirix.sse309.ishow.ui.adapter.GroupChooserAdapter;
import cn.talvirix.sse309.ishow.ui.adapter.GroupChooserAdapter.GroupClickCallback;

import java.util.ArrayList;

public class ChooseGroupActivity  extends BaseActivity {
	private final String TAG = ChooseGroupActivity.class.getSimpleName();
	
	private ListView groupList;
	GroupChooserAdapter groupAdapter;
	ArrayList<Response> groups;
	/**
	 * Intent extra key for the opener; the FROM_* values stored under it decide which static
	 * handler receives the result.
	 */
	public  static String FROM_EXTRA="from";
	public  static int FROM_ALL_TEXT=0;
	public  static int FROM_PUBLISH=1;
	public  static int FROM_MINE=2;
	public int fromType=FROM_ALL_TEXT;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_group);
		// Bundle.getInt returns 0 when the key is absent, and 0 equals FROM_ALL_TEXT, so a caller
		// that sets no extra gets the ALLTextActivity route.
		fromType=getIntentExtras().getInt(FROM_EXTRA);
		initListView();
		setItemListener();
		loadGroups();
	}
	private void initListView() {
		groupList = (ListView) findViewById(R.id.lv_group);
		groups = new ArrayList<Response>();
		groupAdapter = new GroupChooserAdapter(this, groups);
		groupList.setAdapter(groupAdapter);
	}
	private void setItemListener() {
		groupAdapter.setGroupListener(new GroupItemListener());
	}
	
	private class GroupItemListener implements GroupClickCallback{
		@Override
		public void onGroupToggled(ToggleButton cb, int position,
				boolean isChecked,Button btn) {
			if(isChecked){
				btn.setBackgroundResource(R.mipmap.selected);
			}else{
				btn.setBackgroundResource(R.mipmap.unselected);
			}
			Message msg = new Message();
	 		// what = 1 marks a group selection, and the chosen Response goes as msg.obj.
	 		msg.what =1;
	 		msg.obj = groups.get(position);
	 		if(fromType==FROM_ALL_TEXT)
	 			ALLTextActivity.handler.sendMessage(msg);
	 		else if(fromType==FROM_MINE){
	 			MineFragment.handler.sendMessage(msg);
	 		}else{
	 			// FROM_PUBLISH and any value other than 0 or 2 land here.
	 			PublishShowActivity.handler.sendMessage(msg);
	 		}
			finish();
		}

	
	}
	
	
	private void loadGroups() {
		// The query is built with 1 and run asynchronously through RequestTask with this
		// activity's GroupListCallback.
		new RequestTask<>(new GroupListCallback(this))
				.execute(new BaseRequest[]{new GetGroupListQuery(1)});
	}
	@Override
	public String getPageName() {
		return "ChooseGroupActivity";
	}
}
