/*
 * Drives the user's home tab. onCreateView builds the group popup, the profile header and the show
 * list, and attaches listeners that each receive this fragment. It then starts a contacts thread,
 * shows the counts saved in UserPreferences and calls refreshData, which clears the shows and
 * sends the show-page and homepage-info requests whose callbacks also receive this fragment.
 * onResume registers the refresh receiver once, reloads whatever the static flags mark as not
 * loaded, clears both flags and redraws the login state. onStop unregisters the receiver.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Response;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetUserShowsQuery;
import cn.talvirix.sse309.ishow.query.HomePageInfoQuery;
import cn.talvirix.sse309.ishow.ui.activity.LazyLoadFragment;
import cn.talvirix.sse309.ishow.ui.adapter.GroupListAdapter;
import cn.talvirix.sse309.ishow.ui.adapter.MineShowAdapter;
import cn.talvirix.sse309.ishow.util.FileUtil;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.util.UserPreferences;
import cn.talvirix.sse309.ishow.view.MultiSwipeRefreshLayout;

import com.socks.autoload.AutoLoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the user's header with portrait and group, show and time slot counts, a paged list of shows
 * filtered by the group chosen in a popup, and reads device contacts on a background thread.
 */
public class MineFragment extends LazyLoadFragment {
    // 联系人部分
    private final String listKey = "list";
    /**
     * Keys of each contact map built by readContacts. One map is made per phone number, so a
     * contact with two numbers yields two maps.
     */
    private final String contactNameKey = "contactName";
    private final String contactPhoneKey = "contactPhone";
    private final String contactIdKey = "contactId";
    private final String contactEmailKey = "contactEmail";
    private final String contactPortraitKey = "contactPortrait";

    // State variables
    public static int selectedPosition = -1;
    /**
     * These flags are static, so all instances share them. Each is set when its data is requested and
     * cleared by onResume(); while either is false, onResume() reloads that data, so the first onResume
     * does not ask again for what onCreateView just asked for.
     */
    public static boolean showsLoaded = false;
    public static boolean groupsLoaded = false;
    /**
     * Created once when the class loads and shared by every instance.
     */
    public static Handler handler = new GroupUpdateHandler();

    //Group relative
    int myGroupCount = 0;
    int myTimeCount = 0;
    int myShowCount = 0;

    /**
     * Filled for the group popup and handed to groupAdapter in initGroupPopup. Popup position p
     * maps to index p - 1 because of the add-group header.
     */
    ArrayList<Response> groups;
    PopupWindow groupPopup;
    GroupListAdapter groupAdapter;

    /**
     * Static, so one list and adapter are shared. Each onCreateView replaces both with new
     * objects.
     */
    static ArrayList<Show> shows;
    static MineShowAdapter showAdapter;
    /**
     * Group filter passed to every show query. It starts at all groups and is changed by
     * GroupPopupItemClickListener.
     */
    int groupId = ContactActivity.ALL_GROUPS_ID;
    /**
     * Keeps onResume() from registering the receiver twice.
     */
    private boolean receiverRegistered = false;
    /**
     * Registered in onResume for the request_refresh_data action and unregistered in onStop.
     */
    BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    /**
     * Static activity reference, set in onCreate and again in onCreateView. It serves as the
     * context for the popup adapter, the inflaters, the receiver and the contacts queries.
     */
    static Activity currentActivity;

    // Widgets
    AutoLoadListView listView;
    private View rootView;
    MultiSwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout loginLayout;
    private LinearLayout unloginLayout;
    TextView myShowCountText;
    private ImageView menuButton;
    private ImageView portraitView;
    private TextView editInfoText;
    RelativeLayout actionBar;
    LinearLayout headerLayout;
    private ImageView contactsButton;
    private LinearLayout myTimeLayout;
    private Button gotoLoginButton;
    TextView myGroupCountText;
    private LinearLayout myGroupLayout;
    TextView addGroupText;
    TextView myTimeCountText;
    ImageView arrowView;

    // lifecycle callbacks
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentActivity = getActivity();
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        currentActivity = getActivity();

        this.actionBar = (RelativeLayout) rootView.findViewById(R.id.rl_mine_actionbar);

        this.unloginLayout = (LinearLayout) rootView.findViewById(R.id.ll_unlogin_state);
        this.loginLayout = (LinearLayout) rootView.findViewById(R.id.ll_login_state);
        this.gotoLoginButton = (Button) rootView.findViewById(R.id.btn_goto_login);

        // Must come before initHeaderView, which sets a dismiss listener on groupPopup.
        initGroupPopup();
        this.swipeRefreshLayout = (MultiSwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
        this.listView = (AutoLoadListView) rootView.findViewById(R.id.lv_dataset);

        // The adapter is built on this very list object, so refreshData clears the list in place
        // rather than creating a new one.
        shows = new ArrayList<Show>();
        showAdapter = new MineShowAdapter(currentActivity, shows);

        // Needs listView already found, because it adds the header to it before setAdapter runs.
        initHeaderView();
        listView.setAdapter(showAdapter);
        bindListeners();

        // Load available contacts
        loadContacts();

        // show the counts saved locally until the request returns
        updateCounts(UserPreferences.getGroupNum(), UserPreferences.getMyShowCount(), UserPreferences.getTimeCount());

        // Marks showsLoaded and groupsLoaded, so the onResume that follows creation sends neither
        // request a second time.
        refreshData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!receiverRegistered) {
            final IntentFilter filter = new IntentFilter("data.broadcast.action.request_refresh_data");
            currentActivity.registerReceiver(this.refreshReceiver, filter);
            this.receiverRegistered = true;
        }
        if (!showsLoaded) {
            refreshData();
        }
        if (!groupsLoaded) {
            loadGroupList();
        }
        // Trace: on the resume after onCreateView both flags are true, so nothing is requested and
        // both become false. On the next resume, unless something reloaded in between, both
        // requests go out.
        showsLoaded = groupsLoaded = false;

        updateLoginState();
    }

    @Override
    public void onStop() {
        super.onStop();

        // onStop can run when the receiver was never registered. The flag is cleared only when
        // unregistering succeeds, so onResume registers again afterwards.
        try {
            currentActivity.unregisterReceiver(this.refreshReceiver);
            this.receiverRegistered = false;
        } catch (IllegalArgumentException exception) {
            // The receiver is not registered, just ignore the exception
        }
    }

    @Override
    protected void loadData() {


    }

    /**
     * Builds the group popup: a list bound to groupAdapter over groups, one third of the display
     * wide, with its height wrapping its content.
     */
    private void initGroupPopup(){
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.popup_window_group, null);
        this.groups = new ArrayList<Response>();
        ListView lv = (ListView) popupView.findViewById(R.id.lv_group);
        this.groupAdapter = new GroupListAdapter(currentActivity, groups);
        lv.setOnItemClickListener(new GroupPopupItemClickListener(this));
        // One third of the display width, truncated: a 1080 px display gives 359.
        int width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.333);
        groupPopup = new PopupWindow(popupView,width,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with focusable and outside-touchable, lets a tap
        // outside the popup or the back key close it.
        groupPopup.setBackgroundDrawable(new BitmapDrawable());
        groupPopup.setFocusable(true);
        groupPopup.setOutsideTouchable(true);

        LayoutInflater inflater = (LayoutInflater) currentActivity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        RelativeLayout add = (RelativeLayout) inflater.inflate(R.layout.item_group_popup_window, null, false);
        addGroupText = (TextView) add.findViewById(R.id.tv_group_popup_window);
        add.setBackgroundColor(0xffeeeeee);
        addGroupText.setTextColor(getResources().getColor(R.color.theme_accent_1));
        addGroupText.setText(R.string.add_group);
        addGroupText.setOnClickListener(new MineGroupAddClickListener(this));
        // This header takes position 0, so group items start at position 1 (see
        // GroupPopupItemClickListener). It is not selectable, so a tap beside its text picks no group.
        lv.addHeaderView(add, null, false);
        lv.setAdapter(groupAdapter);
    }
    // region view
    private void initHeaderView() {
        // Inflates the profile header, finds its views and hooks the edit-info, group, time-slot
        // and contacts views to listeners that receive this fragment. It then adds the header to
        // listView as a non-selectable header, so shows start at list position 1.
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService( Activity.LAYOUT_INFLATER_SERVICE);
        headerLayout = (LinearLayout) inflater.inflate(R.layout.include_mine_header, null, false);

        portraitView = (ImageView) headerLayout.findViewById(R.id.iv_portrait);
        editInfoText = (TextView) headerLayout.findViewById(R.id.tv_edit_person_info);
        editInfoText.setOnClickListener(new PersonalInfoClickListener(this));

        //relate to group
        myGroupCountText = (TextView) headerLayout.findViewById(R.id.tv_num_my_group);
        myGroupLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_my_group);
        myGroupLayout.setOnClickListener(new ShowPopupClickListener(this));
        arrowView = (ImageView) headerLayout.findViewById(R.id.iv_arrow_flag);
        // PopupDismissListener receives this fragment when the group popup closes.
        groupPopup.setOnDismissListener(new PopupDismissListener(this));

        //relate to show

        myShowCountText = (TextView) headerLayout.findViewById(R.id.tv_num_my_show);
        myTimeCountText = (TextView) headerLayout.findViewById(R.id.tv_draft_num_ishow);
        myTimeLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_draft_num);
        myTimeLayout.setOnClickListener(new MineTimeClickListener(this));

        menuButton = (ImageView) headerLayout.findViewById(R.id.iv_menu);

        contactsButton = (ImageView) headerLayout.findViewById(R.id.iv_contacts);
        contactsButton.setOnClickListener(new GroupContactsClickListener(this));
        listView.addHeaderView(headerLayout, null, false);
    }

    private void bindListeners() {
        menuButton.setOnClickListener(new MainEntryClickListener(this));
        // Both swipe listeners act on swipeRefreshLayout, and ListScrollListener enables pulling
        // only at the top.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        listView.setOnLoadNextListener(new LoadNextPageListener(this));

        listView.setOnScrollListener(new ListScrollListener(this));
        listView.setOnItemClickListener(new ShowItemClickListener(this));
        gotoLoginButton.setOnClickListener(new OpenLoginListener(this));
    }

    // region request and response
    final void refreshData() {
        showsLoaded = true;
        swipeRefreshLayout.setRefreshing(true);
        shows.clear();
        loadShows(shows.size(), groupId);
        loadGroupList();
    }

    /**
     * offset is the number of shows already loaded.
     */
    private void loadShows(int offset, int groupId) {
        // Each call starts its own RequestTask. The page result goes to PageLoadCallback, which
        // receives this fragment.
        new RequestTask<>(new PageLoadCallback(this)).execute(new GetUserShowsQuery(offset, groupId));
    }

    private void loadGroupList(){
        // Marked before sending, so the next onResume skips this request.
        groupsLoaded = true;
        // The reply goes to MineInfoCallback, which receives this fragment.
        new RequestTask<>(new MineInfoCallback(this)).execute(new HomePageInfoQuery());
    }

    /**
     * Writes the three values to the header texts in the order group, show, time, and saves them
     * with UserPreferences.saveHomepageInfo. onCreateView and updateLoginState read them back from
     * there before any reply arrives.
     */
    void updateCounts(String newGroupCount, String newShowCount, String newTimeCount) {
        this.myGroupCountText.setText(newGroupCount);
        this.myShowCountText.setText(newShowCount);
        this.myTimeCountText.setText(newTimeCount);
        UserPreferences.saveHomepageInfo(newGroupCount,newShowCount,newTimeCount);
    }


    final void loadNextPage() {
        // The offset is the current list length: with 20 shows loaded, the query asks from 20 for
        // the same groupId.
        loadShows(shows.size(), groupId);
    }

    private void updateLoginState() {
        // update state according to login check result
        if (UserSession.getInstance().getLoggedIn() || UserSession.getInstance().getUserType() == 2) {
            this.loginLayout.setVisibility(View.VISIBLE);
            this.unloginLayout.setVisibility(View.GONE);

            // With a cover, the loader gets getImageUrl("100") from it. Without one, it gets a
            // fixed placeholder URL.
            FileUtil.loadBitmapIntoView(UserSession.getInstance().getCover() != null ?
                    UserSession.getInstance().getCover().getImageUrl("100") : "http://noPhoto.png", this.portraitView);
            // Shows the saved counts, which MineInfoCallback keeps up to date, so a resume before
            // its reply neither shows nor saves zeros.
            updateCounts(UserPreferences.getGroupNum(), UserPreferences.getMyShowCount(), UserPreferences.getTimeCount());
        } else {
            // The toast shows the session's user type as a number.
            ToastUtils.showToast(currentActivity, UserSession.getInstance().getUserType() + "");
            this.loginLayout.setVisibility(View.GONE);
            this.unloginLayout.setVisibility(View.VISIBLE);
        }
    }

    // region fetch contacts
    // load contacts in side thread
    private void loadContacts() {
        // readContacts makes blocking ContentResolver queries, so contact reading is kept off the
        // main thread.
        ReadContactsThread contactsThread = new ReadContactsThread(this);
        contactsThread.start();
    }

    // read all contacts
    final ArrayList<Map<String, String>> readContacts() {
        ArrayList<Map<String, String>> contactsList = new ArrayList<Map<String, String>>();
        ContentResolver cr = currentActivity.getContentResolver();
        Cursor cursor = null;
        try {
            // query all contacts
            cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if(cursor.moveToFirst()) {
                // get column index
                int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                int nameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                do {
                    // get single contact's name and id
                    int contactId = cursor.getInt(idColumn);
                    String contactName = cursor.getString(nameColumn);

                    // check if contact has phone number
                    int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    String contactPhone;
                    if (hasPhoneNumber > 0) {
                        // if has phone number, then query phone using contact id, return cursor of all phones
                        Cursor phones = currentActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                                null, null);
                        if (phones.moveToFirst()) {
                            int phoneColumn = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            do {
                                contactPhone = phones.getString(phoneColumn);
                                Map<String, String> contact = new HashMap<String, String>();
                                contact.put(contactNameKey, contactName);
                                contact.put(contactPhoneKey, contactPhone);
                                contact.put(contactIdKey, contactId + "");
                                contact.put(contactEmailKey, "");
                                contact.put(contactPortraitKey, "");
                                contactsList.add(contact);
                            } while (phones.moveToNext());
                        }
                        // close cursor
                        phones.close();
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // Runs on every exit, including when a query or read throws, so the contacts cursor
            // does not stay open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return contactsList;
    }
}
