/*
 * Lets the user pick contacts for a group from all contacts, with some already ticked. onCreate
 * reads the preselected ShowInfo list from the intent, gives a ContactAdapter two parallel lists,
 * sortedModels and selectedFlags, and starts a contact query. buildSortModels turns fetched
 * contacts into items keyed by the first pinyin letter. applySelectionState then sorts them,
 * builds one flag per row by matching contact ids against the preselection, and shows the count on
 * the next button. SelectionListener keeps the flags and selectedCount in step, and
 * returnSelection closes the screen and posts the chosen list to
 * QueryGroupMemberActivity.updateHandler.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetAddressListQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.ContactAdapter;
import cn.talvirix.sse309.ishow.view.sorting.SortByKeyComparator;
import cn.talvirix.sse309.ishow.view.sorting.SortableItem;

import com.example.sortlistview.SideBar;
import com.example.sortlistview.PinyinConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditGroupMemberActivity extends BaseActivity {
	ListView listView;
	/**
	 * 联系人展示列表
	 */
	ContactAdapter adapter;
	/**
	 * The adapter holds this list by reference, so it must be refilled in place. Row i here pairs
	 * with selectedFlags entry i.
	 */
	ArrayList<SortableItem<ShowInfo>> sortedModels;
	/**
	 * 		已经选中的联系人列表
	 */
	private ArrayList<ShowInfo> selectedContacts;
	/**
	 * 	联系人索引
	 */
	private SideBar sideBar;
	/**
	 * 显示正在滑动的联系人索引
	 */
	private TextView dialogText;
	private Button nextButton;

	private String groupName;
	/**
	 * 	联系人排序
	 */
	private SortByKeyComparator comparator;
	/**
	 * 	选中的联系人的索引
	 */
	ArrayList<Boolean> selectedFlags;
	private TextView emptyTip;
	private final String TAG="EditGroupMemberActivity";
	/**
	 * The contacts of all groups are offered, as on the contact screen.
	 */
	private int groupId=ContactActivity.ALL_GROUPS_ID;
	/**
	 * Running count of true entries in selectedFlags, moved one step per toggle rather than
	 * recounted.
	 */
	int selectedCount=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_group_member);
		getTitleView().setText(R.string.choose_contact);
		// The cast assumes the extra is an ArrayList of ShowInfo stored under this key.
		// applySelectionState reads it later, so a null here fails there.
		selectedContacts=(ArrayList<ShowInfo>) getIntentExtras().getSerializable(QueryGroupMemberActivity.EXTRA_SELECTED_CONTACTS);

		comparator = new SortByKeyComparator();
		sortedModels = new ArrayList<>();
		selectedFlags=new ArrayList<>();
		listView=(ListView) findViewById(R.id.lv_contact);
		adapter = new ContactAdapter(this,sortedModels,selectedFlags);
		listView.setAdapter(adapter);
		emptyTip=(TextView) findViewById(R.id.tv_tip);
		/**
		 * 	获取侧边的联系人索引的控件，控件显示的当前被滑动的联系人索引，在右边显示当前联系人
		 */
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);
		/**
		 * 	设置下一步的按钮
		 */
		nextButton=getExtraButton2();
		nextButton.setText(R.string.nextStep);
		bindListeners();
		loadContacts();
	}

	/**
	 * @see QueryGroupMemberActivity
	 *
	 * 	只需要获取所有联系人即可，不需要获取用户的id
	 */
	private void loadContacts() {
		// The last two dialog arguments are empty here, while the delete and update calls in
		// QueryGroupMemberActivity pass a success text and a button label.
		RequestTask task=new RequestTask<>(new EditGroupMemberFetchCallback(this));
		showMessageDialog(this,getString(R.string.is_querying_contact),"","");
		// groupId stays ALL_GROUPS_ID, so the query covers contacts across all groups.
		task.execute(new BaseRequest[]{new GetAddressListQuery(groupId)});
	}

	/**
	 *	将联系人按照名字首字母排序
	 */
	@SuppressLint("DefaultLocale")
	void buildSortModels(ArrayList<ShowInfo> showInfos) {
		List<SortableItem<ShowInfo>> sortedList = new ArrayList<>();
		for (ShowInfo showInfo : showInfos) {

			SortableItem<ShowInfo> sortModel = new SortableItem<ShowInfo>(showInfo);

			// toPinyin must return at least one character, or substring(0, 1) throws. A result
			// starting with "z" gets the key "Z". One starting with a digit or other symbol gets
			// "#".
			String sortString = PinyinConverter.toPinyin(showInfo.getName()).substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setKey(sortString.toUpperCase());
			} else {
				// For example, a pinyin starting with "l" gets the key "L", and one starting with
				// "3" gets "#".
				sortModel.setKey("#");
			}

			sortedList.add(sortModel);
		}
		// Clearing first makes a repeat call replace the rows instead of appending to them.
		sortedModels.clear();
		/**
		 * 		注意：这里一定要使用addAll而不是直接给它赋值
		 * 		因为适配器持有的是这个列表的引用
		 */
		sortedModels.addAll(sortedList);
	}
	private void bindListeners(){
		adapter.setSelectionListener(new SelectionListener());
		nextButton.setOnClickListener(new CheckedMembersClickListener(this));
	}

	@Override
	public String getPageName() {
		return TAG;
	}
	/**
	 * finish() only marks the activity to close, and the rest of the method still runs, so the
	 * message is sent afterwards.
	 */
	void returnSelection(ArrayList<ShowInfo> showInfos){
		/**
		 *	关闭当前页面，返回到群组成员查询页面
		 */
		finish();
		Message message=new Message();
		message.obj=showInfos;
		/**
		 * 	通过群组成员查询页面的handler发送新的群成员选择
		 * @see QueryGroupMemberActivity
		 */
		QueryGroupMemberActivity.updateHandler.sendMessage(message);
	}

	/**
	 * 	通过该信息将已经选中的联系人显示出来
	 */
	final void applySelectionState() {
		/**
		 * 	设置联系人的侧面索引在滑动过程中的回调监听器
		 */
		sideBar.setOnTouchingLetterChangedListener(new SectionScrollListener(this));
		/**
		 * 	所有联系人的姓名按照首字母排序
		 */
		Collections.sort(sortedModels, comparator);

		/**
		 * 	对于已经选中好群成员的联系人需要将其特殊标注
		 * 	注意：selectedFlags的长度在改方法中被确定！！
		 */
		for(int i=0;i<sortedModels.size();i++){
			// Flags are added after the sort, so flag i matches sorted row i as the adapter draws
			// it. Each preselected contact needs a non-null contact id, because equals is called
			// on it.
			ShowInfo showInfo = sortedModels.get(i).getValue();
			// The false entry is added first so that set(i, true) below has an index to write to.
			selectedFlags.add(false);
			for(int j=0;j<selectedContacts.size();j++){
				if(selectedContacts.get(j).getContactId().equals(showInfo.getContactId())){
					selectedFlags.set(i,true);
					selectedCount++;
				}
			}
		}

		adapter.notifyDataSetChanged();
		// For example, 3 matches give the label followed by "(3)" and no matches give "()".
		// SelectionListener later always writes the number, including "(0)".
		nextButton.setText(getString(R.string.nextStep)+"("+(selectedCount==0 ? "":selectedCount)+")");
		adapter.notifyDataSetChanged();
		// The tip is only made visible here and is never hidden again.
		if(sortedModels.size()==0){
			emptyTip.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * position indexes selectedFlags directly, so it must be the row's index in the sorted list.
	 */
	private class SelectionListener implements ContactAdapter.OnCheckChangedListener {
		@Override
		public void onSelectionChanged(ToggleButton toggle, int position, boolean isChecked, Button button) {
			if (isChecked) {
				selectedFlags.set(position,true);
				button.setBackgroundResource(R.mipmap.selected);
				Log.i("Position",position+"");
				selectedCount++;
			} else {
				button.setBackgroundResource(R.mipmap.unselected);
				selectedFlags.set(position,false);
				selectedCount--;
			}
			nextButton.setText(getString(R.string.nextStep)+"("+selectedCount+")");

		}

	}
}
