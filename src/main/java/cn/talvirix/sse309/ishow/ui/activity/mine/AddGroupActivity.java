/*
 * Builds a group from contacts passed in the intent under
 * ChooseContactActivity.SELECTED_CONTACTS_KEY: they are shown in a member grid, the name is typed
 * into groupNameEdit, and the save button sends an AddGroupRequest with that name and the members'
 * contact ids. The member list, grid and grid adapter are static fields, so they are shared across
 * instances and outlive this one. onCreate must call initViews before bindListeners, since the
 * listeners are attached to views found there. onResume sets the screen editable or read-only by
 * comparing groupId with MineGroupActivity.selectedGroupId, and onDestroy resets the static
 * GroupMemberAdapter.editMode.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.AddGroupRequest;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.GroupMemberAdapter;
import cn.talvirix.sse309.ishow.view.ClearEditText;
import cn.talvirix.sse309.ishow.view.MyGridView;

import java.util.ArrayList;

/**
 * 功能： 添加群组页面，修改群名称，群成员
 */
public class AddGroupActivity extends BaseActivity {

    /**
     * 关联群组key值，用于intent传递
     */
    public static final String CONTACTS_KEY = "contacts";

    private static final String TAG = "AddGroupActivity";

    /**
     * 群组id
     */
    int groupId;

    /**
     * 群组名
     */
    private String groupName;

    /**
     * 群成员表格
     */
    private static MyGridView memberGrid;

    /**
     * 群名称编辑框
     */
    ClearEditText groupNameEdit;

    /**
     * 群成员信息
     */
    static ArrayList<ShowInfo> selectedContacts;

    /**
     * 群组成员表格适配器
     */
    static GroupMemberAdapter memberAdapter;

    private Button saveButton;
    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_group);
        getTitleView().setText(R.string.add_group);

        initViews();
        bindListeners();
    }

    /**
     * name: initViews
     * 功能：初始化控件，显示已选中的联系人列表
     */
    private void initViews() {
        Bundle bundle = getIntentExtras();
        // The value stored under SELECTED_CONTACTS_KEY must be an ArrayList of ShowInfo for this
        // cast to hold; an absent key leaves selectedContacts null.
        selectedContacts = (ArrayList<ShowInfo>) bundle.getSerializable(ChooseContactActivity.SELECTED_CONTACTS_KEY);

        groupNameEdit = (ClearEditText) findViewById(R.id.cet_group_name);
        groupNameEdit.setText(groupName);

        cancelButton = getBackButton();
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new NavigateHomeListener(this));

        saveButton = getExtraButton2();
        saveButton.setText(getString(R.string.save));

        memberGrid = (MyGridView) findViewById(R.id.gv_group_member);
        memberAdapter = new GroupMemberAdapter(this, selectedContacts);
        memberGrid.setAdapter(memberAdapter);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * name: bindListeners
     * 功能：设置监听器
     */
    private void bindListeners() {
        // memberGrid and saveButton are assigned in initViews, so this must run after it.
        memberGrid.setOnItemClickListener(new GroupMemberItemClickListener(this));
        saveButton.setOnClickListener(new AddGroupClickListener(this));
    }

    /**
     * name: submitGroup
     * 功能：发送创建群组请求
     */
    final void submitGroup() {
        // Each member's contactId is sent as its id, in selection order. The dialog is shown before
        // the request runs, so it covers the whole upload.
        RequestTask task = new RequestTask<>(new AddGroupSubmitCallback(this));
        String[] contactIds = new String[selectedContacts.size()];
        for(int i = 0; i < contactIds.length; i++) {
            contactIds[i] = selectedContacts.get(i).getContactId();
        }
        showMessageDialog(this, getString(R.string.is_uploading_group), getString(R.string.upload_success),
                getString(R.string.ensure));
        // The name is read when the request is built, so text typed after this point is not sent.
        task.execute(new BaseRequest[]{new AddGroupRequest(groupNameEdit.getText().toString(), contactIds)});
    }

    //refresh UI based on current group
    @Override
    protected void onResume() {
        super.onResume();

        // The screen stays editable when groupId equals ALL_GROUPS_ID (-3) or differs from
        // MineGroupActivity.selectedGroupId; it turns read-only only when groupId matches that
        // selected group. Example: groupId 5 with selectedGroupId 5 hides save and locks the name;
        // groupId 5 with selectedGroupId 7 keeps both usable.
        if(groupId == ContactActivity.ALL_GROUPS_ID || groupId != MineGroupActivity.selectedGroupId) {
            memberGrid.setClickable(true);
            saveButton.setVisibility(View.VISIBLE);
            setEditEnabled(groupNameEdit, true);
        } else {
            memberGrid.setClickable(false);
            saveButton.setVisibility(View.GONE);
            setEditEnabled(groupNameEdit, false);
        }
    }

    /**
     * Only an EditText is changed; any other TextView passes through untouched. Turning off focus
     * and the cursor stops typing into the field while it keeps showing its text.
     */
    public static void setEditEnabled(TextView edit, boolean enabled) {
        if(edit instanceof EditText) {
            edit.setCursorVisible(enabled);
            edit.setFocusable(enabled);
            edit.setFocusableInTouchMode(enabled);
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // editMode is static on the adapter, so without this reset the next screen that uses
        // GroupMemberAdapter would start with the value left here.
        GroupMemberAdapter.editMode = false;
    }
}
