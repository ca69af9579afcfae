/*
 * Shows every contact in a sorted list with a letter side bar, plus two text links handled by
 * ContactGroupClickListener and ContactTimeClickListener. onCreate replaces the static
 * contactItems, builds ContactListAdapter on it and requests all contacts with
 * GetAddressListQuery(ALL_GROUPS_ID) while a dialog is shown. The fetch callback feeds results
 * through the static addContacts, which keys each contact by the upper-cased pinyin of its name,
 * and then calls onContactsLoaded, which sorts, refreshes the adapter, enables the side bar and
 * shows the empty tip when no contacts came back.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetAddressListQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.ContactListAdapter;
import cn.talvirix.sse309.ishow.view.sorting.SortByKeyComparator;
import cn.talvirix.sse309.ishow.view.sorting.SortableItem;

import com.example.sortlistview.PinyinConverter;
import com.example.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能：显示群组联系人界面
 */
public class ContactActivity extends BaseActivity {

    private final String TAG = "ContactActivity";

    /**
     * 用于标识全部群组的联系人，见函数loadContacts
     */
    public static final int ALL_GROUPS_ID = -3;

    /**
     * Static, so it is shared by every instance and reachable from other classes; each onCreate
     * assigns a new empty list to it.
     */
    public static ArrayList<SortableItem<ShowInfo>> contactItems;

    /**
     * 用于显示联系人的ListView
     */
    ListView listView;

    /**
     * 没有联系人时顶显示的“暂无联系人”的textView
     */
    private TextView tipText;

    private TextView myGroupText;
    private TextView myTimeText;

    /**
     * 联系人的排序方法
     */
    private SortByKeyComparator comparator;

    /**
     * 联系人数据的适配器
     */
    ContactListAdapter contactAdapter;

    /**
     * 联系人首字母索引控件
     */
    private SideBar sideBar;

    /**
     * 显示联系人首字母的对话框
     */
    private TextView dialogText;

    // 供回调类调用
    static void addContacts(ContactActivity activity, List<ShowInfo> contacts) {
        activity.buildContactItems(contacts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        getTitleView().setText(R.string.contact);

        comparator = new SortByKeyComparator();

        myGroupText = (TextView) findViewById(R.id.tv_my_group);
        myTimeText = (TextView) findViewById(R.id.tv_my_time);

        // Must be assigned before ContactListAdapter is created with it just below.
        contactItems = new ArrayList<SortableItem<ShowInfo>>();
        listView = (ListView) findViewById(R.id.lv_contact);

        contactAdapter = new ContactListAdapter(this, contactItems);
        listView.setAdapter(contactAdapter);

        tipText = (TextView) findViewById(R.id.tv_tip);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

        loadContacts();
        bindListeners();
    }

    /**
     * name: bindListeners
     * 功能：设置监听器
     */
    private void bindListeners() {
        myGroupText.setOnClickListener(new ContactGroupClickListener(this));
        myTimeText.setOnClickListener(new ContactTimeClickListener(this));
    }

    /**
     * name: loadContacts
     * 功能：发送查询联系人请求
     */
    private void loadContacts() {
        RequestTask task = new RequestTask<>(new ContactFetchCallback(this));
        showMessageDialog(this, getString(R.string.is_querying), "", "");
        task.execute(new BaseRequest[]{new GetAddressListQuery(ALL_GROUPS_ID)});
    }

    @SuppressLint("DefaultLocale")
    private void buildContactItems(List<ShowInfo> contacts) {
        List<SortableItem<ShowInfo>> contactItems = new ArrayList<SortableItem<ShowInfo>>();
        for (ShowInfo info : contacts) {
            SortableItem<ShowInfo> item = new SortableItem<ShowInfo>(info);
            Log.i("PinYinName", info.getName());
            // Both the name and its pinyin are logged for every contact.
            String pinyin = PinyinConverter.toPinyin(info.getName());
            Log.i("PinYin", pinyin);
            String key = pinyin.toUpperCase();
            // If toPinyin returns "wang", the key is "WANG"; an empty result, or one starting with
            // a digit or symbol, gets "#".
            if(key.length() > 0 && key.substring(0, 1).matches("[A-Z]")) {
                item.setKey(key.toUpperCase());
            } else {
                item.setKey("#");
            }
            contactItems.add(item);
        }
        // No adapter refresh happens here, so new rows appear only once onContactsLoaded notifies
        // the adapter.
        ContactActivity.contactItems.addAll(contactItems);
    }


    final void onContactsLoaded() {
        sideBar.setOnTouchingLetterChangedListener(new ContactSideBarListener(this));

        // Sorting waits until loading ends, so rows follow key order only after this call.
        Collections.sort(contactItems, comparator);
        contactAdapter.notifyDataSetChanged();

        if (contactItems.size() == 0) {
            tipText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static void printInitial(String[] args) {
        String a = "a";
        System.out.println(a.substring(0, 1));
    }
}
