/*
 * Shows one group's name and members and lets the user rename the group, change its members or
 * delete it. initViews reads the group id and name from the intent, starts the member query, and
 * attaches a GroupMemberAdapter to the static members list. Save sends the edited name and member
 * contact ids with UpdateGroupRequest, and delete sends DeleteGroupRequest. The static adapter,
 * grid, members and updateHandler let EditGroupMemberActivity post a new selection without holding
 * this activity. onResume makes the page read-only when it shows
 * MineGroupActivity.selectedGroupId.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.DeleteGroupRequest;
import cn.talvirix.sse309.ishow.query.GetAddressListQuery;
import cn.talvirix.sse309.ishow.query.UpdateGroupRequest;
import cn.talvirix.sse309.ishow.ui.activity.ActivityFinishListener;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.GroupMemberAdapter;
import cn.talvirix.sse309.ishow.view.ClearEditText;
import cn.talvirix.sse309.ishow.view.MyGridView;

import java.util.ArrayList;

public class QueryGroupMemberActivity extends BaseActivity {
	/**
	 * EditGroupMemberActivity reads its preselected contacts from the intent under this key.
	 */
	public static final String EXTRA_SELECTED_CONTACTS = "has_selected_contacts";
	ClearEditText groupNameEdit;

	static GroupMemberAdapter memberAdapter;
	static private MyGridView memberGrid;
	private Button deleteButton;
	private Button cancelButton;
	private Button saveButton;
	private String groupName;
	int groupId;
	/**
	 * Static and replaced by each loadMembers call, so the most recently opened group owns it.
	 */
	static ArrayList<ShowInfo> members;
	private static Boolean isEditable;
	private static final String TAG="QueryGroupMemberActivity";

	/**
	 * Created once when the class loads. EditGroupMemberActivity.returnSelection sends it a
	 * Message whose obj is the chosen ShowInfo list.
	 */
	public static Handler updateHandler=new MemberListHandler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_group_member);
		initViews();
		bindListeners();
	}
	private void initViews(){
		// Bundle.getInt returns 0 when the key is missing, so a missing extra queries group 0.
		groupId=getIntentExtras().getInt(MineGroupActivity.EXTRA_GROUP_ID);
		groupName=getIntentExtras().getString(MineGroupActivity.EXTRA_GROUP_NAME);
		// This must run before the adapter is built below, because it assigns the new members list
		// that the adapter is then given.
		loadMembers(groupId);
		getTitleView().setText(groupName);

		groupNameEdit=(ClearEditText) findViewById(R.id.cet_group_name);

		groupNameEdit.setText(groupName);

		cancelButton=getBackButton();
		cancelButton.setText(R.string.cancel);
		cancelButton.setOnClickListener(new ActivityFinishListener(this));

		saveButton=getExtraButton2();
		saveButton.setText(getString(R.string.save));
		memberGrid=(MyGridView)findViewById(R.id.gv_group_member);
		// The adapter gets the static members list, so whatever fills that list shows up after
		// notifyDataSetChanged.
		memberAdapter=new GroupMemberAdapter(this,members);
		memberGrid.setAdapter(memberAdapter);
		memberAdapter.notifyDataSetChanged();
		deleteButton=(Button)findViewById(R.id.btn_delete_group);
	}
	private void bindListeners(){
		/**
		 * 	通过grid来跳转到添加页面
		 */
		memberGrid.setOnItemClickListener(new GroupMemberItemClickListener(this));
		/**
		 * 	向服务器中提交
		 * @see UpdateGroupRequest
		 */

		saveButton.setOnClickListener(new GroupNameSubmitClickListener(this));

		deleteButton.setOnClickListener(new DeleteGroupClickListener(this));
	}
	/**
	 * Uses the groupId argument, not the field.
	 */
	void deleteGroup(int groupId){
		/**
		 * 	从服务器中删除该分组
		 * @see DeleteGroupRequest
		 */
		RequestTask requestTask=new RequestTask<>(new GroupActionCallback(this));
		// Unlike loadMembers, this passes a success text and a confirm label along with the
		// progress text.
		showMessageDialog(this,getString(R.string.is_deleting_group),getString(R.string.delete_success),getString(R.string.ensure));
		requestTask.execute(new BaseRequest[]{new DeleteGroupRequest(groupId)});
	}
	final void updateGroup(){
		RequestTask requestTask=new RequestTask<>(new GroupSaveCallback(this));
		// One phone id per member, taken from getContactId() in member order. An empty group sends
		// an empty array.
		String phoneIds[]=new String[members.size()];
		for(int i=0;i<phoneIds.length;i++){
			phoneIds[i]=members.get(i).getContactId();
		}
		showMessageDialog(this,getString(R.string.is_updating_group),getString(R.string.update_success),getString(R.string.ensure));
		// The name sent is the edit field's text at save time, which may differ from the groupName
		// read from the intent.
		requestTask.execute(new BaseRequest[]{new UpdateGroupRequest(groupNameEdit.getText().toString(),groupId,phoneIds)});
	}
	private void loadMembers(int groupId){
		/**
		 * 	通过分组id从服务器端获取其所对应的联系人
		 */
		members=new ArrayList<>();
		RequestTask task=new RequestTask<>(new GroupMembersCallback(this));
		showMessageDialog(this,getString(R.string.is_querying_group),"","");
		task.execute(new BaseRequest[]{new GetAddressListQuery(groupId)});
	}


	@Override
	protected void onResume() {
		super.onResume();
		/**
		 * 	如果点击的分组时我的分组，则不可进行编辑，只能进行查询，
		 * 	否则可以进行编辑
		 * 	在进行编辑的时候才可以点击联系人displayer的事件
		 */
		if(groupId!=ContactActivity.ALL_GROUPS_ID&&groupId==MineGroupActivity.selectedGroupId){
			deleteButton.setVisibility(View.GONE);
			memberGrid.setClickable(false);
			saveButton.setVisibility(View.GONE);
			setEditable(groupNameEdit,false);
		} else{
			deleteButton.setVisibility(View.VISIBLE);
			memberGrid.setClickable(true);
			saveButton.setVisibility(View.VISIBLE);
			setEditable(groupNameEdit,true);
		}
	}
	/**
	 * Only EditText instances are changed. Any other TextView is left as is. Turning off both
	 * kinds of focus stops the field from taking focus when tapped.
	 */
	public static void setEditable(TextView textView, boolean editable) {
		if (textView instanceof EditText) {
			textView.setCursorVisible(editable);
			textView.setFocusable(editable);
			textView.setFocusableInTouchMode(editable);
		}
	}
	@Override
	public String getPageName() {
		return TAG;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// editMode is static on the adapter class, so it is reset here to keep the next screen
		// from starting in edit mode.
		GroupMemberAdapter.editMode=false;
	}
}
