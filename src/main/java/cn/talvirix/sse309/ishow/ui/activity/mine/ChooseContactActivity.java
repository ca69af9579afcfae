/*
 * Lets the user pick contacts before moving on. onCreate sets up an empty list with
 * ContactIndexAdapter, wires the toggle callback and next button, then requests every contact with
 * GetAddressListQuery(ALL_GROUPS_ID) while a dialog is shown. The static addContacts and
 * onContactsLoaded are the entry points for the fetch callback: the first keys and appends
 * contacts, the second sorts them, enables the side bar and shows the empty tip when nothing
 * arrived. Toggling a row updates checkedStates and selectedCount, and the next button label shows
 * the count.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import cn.talvirix.sse309.ishow.ui.adapter.ContactIndexAdapter;
import cn.talvirix.sse309.ishow.view.sorting.SortByKeyComparator;
import cn.talvirix.sse309.ishow.view.sorting.SortableItem;

import com.example.sortlistview.PinyinConverter;
import com.example.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能：选择联系人界面
 */
public class ChooseContactActivity extends BaseActivity {

    public static final String SELECTED_CONTACTS_KEY = "selected_contacts";
    public static final String FROM_KEY = "FROM";
    public static final int FROM_TYPE_ONE = 1;
    public static final int FROM_TYPE_TWO = 2;
    private final String TAG = "ChooseContactActivity";

    /**
     * Rises on each check and falls on each uncheck, so a row checked then unchecked leaves it
     * where it started.
     */
    int selectedCount = 0; //已选人数

    /**
     * Filled only by buildContactItems and put in key order only by onContactsLoaded.
     */
    ArrayList<SortableItem<ShowInfo>> contactItems;

    /**
     * Index i holds the checked state of row i. The list is shared with ContactIndexAdapter.
     */
    ArrayList<Boolean> checkedStates;

    /**
     * 用于显示联系人的ListView
     */
    ListView listView;

    /**
     * 联系人的排序方法
     */
    private SortByKeyComparator comparator;

    /**
     * 联系人数据的适配器
     */
    ContactIndexAdapter contactAdapter;

    /**
     * 确认选中联系人按钮
     */
    private Button nextButton;

    /**
     * 当无联系人时的提示文字
     */
    private TextView tipText;

    /**
     * 联系人首字母索引控件
     */
    private SideBar sideBar;

    /**
     * 显示联系人首字母的对话框
     */
    private TextView dialogText;

    // 供回调类调用
    static void addContacts(ChooseContactActivity activity, ArrayList<ShowInfo> contacts) {
        // Only appends; sorting, the side bar and the empty tip wait for onContactsLoaded.
        activity.buildContactItems(contacts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_contact);
        getTitleView().setText(R.string.choose_contact);

        comparator = new SortByKeyComparator();
        contactItems = new ArrayList<SortableItem<ShowInfo>>();
        listView = (ListView) findViewById(R.id.lv_contact);

        checkedStates = new ArrayList<>();

        contactAdapter = new ContactIndexAdapter(this, contactItems, checkedStates);
        listView.setAdapter(contactAdapter);

        tipText = (TextView) findViewById(R.id.tv_tip);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

        nextButton = getExtraButton2();
        nextButton.setText(R.string.nextStep);

        // setupListeners needs contactAdapter and nextButton, which are assigned above; loading
        // comes last so every view it touches already exists.
        setupListeners();
        loadContacts();
    }

    /**
     * name: loadContacts
     * 功能：发送查询联系人请求
     */
    private void loadContacts() {
        RequestTask task = new RequestTask<>(new ChooseContactFetchCallback(this));
        showMessageDialog(this, getString(R.string.is_querying_contact), "", "");
        // ALL_GROUPS_ID (-3) asks for contacts from every group rather than one.
        task.execute(new BaseRequest[]{new GetAddressListQuery(ContactActivity.ALL_GROUPS_ID)});
    }

    @SuppressLint("DefaultLocale")
    private void buildContactItems(ArrayList<ShowInfo> contacts) {
        List<SortableItem<ShowInfo>> contactItems = new ArrayList<SortableItem<ShowInfo>>();
        for (ShowInfo info : contacts) {
            SortableItem<ShowInfo> item = new SortableItem<ShowInfo>(info);

            // The whole upper-cased pinyin becomes the key, not only its first letter. If toPinyin
            // returns "li", the key is "LI"; if it returns "" or starts with a digit or symbol,
            // the key is "#".
            String key = PinyinConverter.toPinyin(info.getName()).toUpperCase();
            if(key.length() > 0 && key.substring(0, 1).matches("[A-Z]")) {
                item.setKey(key.toUpperCase());
            } else {
                item.setKey("#");
            }
            contactItems.add(item);
        }
        // Items are appended, so a second call adds to earlier results instead of replacing them.
        this.contactItems.addAll(contactItems);

        contactAdapter.notifyDataSetChanged();
    }

    private void setupListeners() {
        contactAdapter.setCallback(new ContactCheckListener());
        nextButton.setOnClickListener(new ChooseContactConfirmClickListener(this));
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    final void onContactsLoaded() {
        // The side bar gets its listener only here, so letter touches before loading finishes have
        // no listener to reach.
        sideBar.setOnTouchingLetterChangedListener(new ChooseContactSideBarListener(this));

        // Sorting happens here and not in buildContactItems, so rows follow key order only after
        // this call.
        Collections.sort(contactItems, comparator);
        contactAdapter.notifyDataSetChanged();

        // An empty result shows the no-contacts tip; otherwise the tip keeps the visibility the
        // layout gave it.
        if (contactItems.size() == 0) {
            tipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps checkedStates and selectedCount in step with each toggle. index must already exist in
     * checkedStates, since set replaces an element and throws for an index at or past the end.
     */
    private class ContactCheckListener implements ContactIndexAdapter.ContactToggleCallback {
        @Override
        public void onToggle(ToggleButton v, int index, boolean isChecked, Button button) {
            if (isChecked) {
                // Example: checking rows 0 and 4 gives a count of 2 and a button label of the
                // next-step text followed by "(2)".
                checkedStates.set(index, true);
                selectedCount++;
            } else {
                checkedStates.set(index, false);
                selectedCount--;
            }
            contactAdapter.notifyDataSetChanged();
            nextButton.setText(getString(R.string.nextStep) + "(" + selectedCount + ")");
        }
    }
}
