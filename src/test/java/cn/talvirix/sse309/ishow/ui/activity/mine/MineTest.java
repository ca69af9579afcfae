/*
 * Robolectric tests that drive the Mine tab and the screens it opens (show list, groups, contacts,
 * time slots, drafts) against an IShowServer started for each test. Data is set up on the server
 * through the app's own request classes sent with TestHttp, and results are checked the same way.
 * The Contacts provider gives the phone three contacts; the tab uploads them, and group requests
 * then refer to their server-side ids. Screens are chained through next, which consumes the last
 * started intent. Several tests switch the host property to an unreachable address to follow the
 * offline branch, then restore it.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.IShowServer;


import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.TestHttp;
import cn.talvirix.sse309.ishow.database.DraftDao;
import cn.talvirix.sse309.ishow.database.ImageDraftItemDao;
import cn.talvirix.sse309.ishow.model.Category;
import cn.talvirix.sse309.ishow.model.Draft;
import cn.talvirix.sse309.ishow.model.ImageDraftItem;
import cn.talvirix.sse309.ishow.model.Response;
import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.JsonResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.ContactListResponse;
import cn.talvirix.sse309.ishow.net.response.GroupListResponse;
import cn.talvirix.sse309.ishow.net.response.ShowListResponse;
import cn.talvirix.sse309.ishow.net.response.TimeSlotsResponse;
import cn.talvirix.sse309.ishow.query.AddGroupRequest;
import cn.talvirix.sse309.ishow.query.AddTimesRequest;
import cn.talvirix.sse309.ishow.query.GetAddressListQuery;
import cn.talvirix.sse309.ishow.query.GetGroupListQuery;
import cn.talvirix.sse309.ishow.query.GetPhoneShowQuery;
import cn.talvirix.sse309.ishow.query.GetTimesQuery;
import cn.talvirix.sse309.ishow.query.GetUserShowsQuery;
import cn.talvirix.sse309.ishow.query.HomePageInfoQuery;
import cn.talvirix.sse309.ishow.query.RegisterQuery;
import cn.talvirix.sse309.ishow.query.UploadShowRequest;
import cn.talvirix.sse309.ishow.ui.activity.MainActivity;
import cn.talvirix.sse309.ishow.ui.activity.create.ALLTextActivity;
import cn.talvirix.sse309.ishow.ui.activity.create.ChooseGroupActivity;
import cn.talvirix.sse309.ishow.ui.activity.create.PublishShowActivity;
import cn.talvirix.sse309.ishow.util.CacheKeys;
import cn.talvirix.sse309.ishow.util.UserPreferences;

/**
 * The Mine tab and its screens as a user drives them, against the server replacement: a registered
 * user whose phone holds CONTACTS in its contacts provider.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The account's number, and also the owner number passed in GetPhoneShowQuery.
     */
    static final String PHONE = "13800001111";
    /** The phone's contacts: name and number. */
    static final String[][] CONTACTS = {{"张三", "13900000003"}, {"李四", "13900000001"}, {"王五", "13900000002"}};
    /**
     * The group id that stands for every contact, used both for shows open to everyone and to list
     * the whole address book.
     */
    static final int ALL = ContactActivity.ALL_GROUPS_ID;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private IShowServer server;

    @Before
    public void setUp() throws Exception {
        server = IShowServer.start(0, tmp.newFolder());
        System.setProperty(BaseRequest.HOST_PROPERTY, server.baseUrl());
        // Registered before login, so the tab can read the phone's contacts as soon as it opens.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Clears any saved login from an earlier test before registering again.
        UserPreferences.logout();
        // Registration fills UserSession, and saveUserInfo then persists it for the screens.
        TestHttp.send(new RegisterQuery(PHONE, CacheKeys.encrypt("secret1"), "小明", "", null, null));
        UserPreferences.saveUserInfo(UserSession.getInstance());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BaseRequest.HOST_PROPERTY);
    }

    @Test
    public void myShowsAndTheirGroupFilter() {
        // No shows exist yet, so opening waits for an empty list.
        MainActivity main = openMine(0);
        // the phone's contacts reach the server when the tab opens
        TestHttp.await(() -> contacts(ALL).size() == 3);
        // group() needs the contacts already on the server, hence the wait above; position 1 is
        // the second contact in the server's order.
        show("周末聚会", group("家人", 1));
        show("新年快乐", ALL);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(main.findViewById(R.id.swipe_refresh_layout),
                "mListener")).onRefresh();
        // The refresh listener is read by reflection and called directly instead of simulating a
        // swipe; the reload then lists both shows, with the last one added first.
        ListView list = awaitRows(main, 2);
        assertEquals("新年快乐", text(row(list, 0), R.id.tv_show_name_item));
        assertEquals("全部", text(row(list, 0), R.id.tv_group));
        assertEquals("家人", text(row(list, 1), R.id.tv_group));
        MineFragment mine = mineOf(main);
        // The count in the header updates separately from the list, so it needs its own wait.
        TestHttp.await(() -> "2".equals(mine.myShowCountText.getText().toString()));

        mine.headerLayout.findViewById(R.id.ll_my_group).performClick();
        assertTrue(mine.groupPopup.isShowing());
        ListView groups = mine.groupPopup.getContentView().findViewById(R.id.lv_group);
        List<String> names = new ArrayList<>();
        for (Response g : mine.groups) names.add(g.getGroupName());
        assertEquals("[全部, 家人, 我的草稿]", names.toString());
        // Item positions here run one past the indices of groups: 2 selects the group and filters
        // the list down to its one show, and 3 opens the drafts screen.
        groups.performItemClick(null, 2, 0);
        assertEquals("周末聚会", text(row(awaitRows(main, 1), 0), R.id.tv_show_name_item));
        groups.performItemClick(null, 3, 0);
        next(main, DraftListActivity.class);
    }

    @Test
    public void deleteAShowAfterConfirming() {
        // The shows exist before the tab opens, so the first load already holds two.
        show("周末聚会", ALL);
        show("新年快乐", ALL);
        MainActivity main = openMine(2);
        // offline, the progress dialog closes instead of turning to success
        String host = System.getProperty(BaseRequest.HOST_PROPERTY);
        System.setProperty(BaseRequest.HOST_PROPERTY, "http://127.0.0.1:1");
        // The delete icon asks for confirmation; awaitToast taps the dialog's confirm button and
        // waits for the error toast.
        click(row(awaitRows(main, 2), 0), R.id.tv_show_delete);
        assertEquals(main.getString(R.string.internet_error),
                awaitToast(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button)));
        // Offline, the progress dialog is closed instead of turning into a success dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        System.setProperty(BaseRequest.HOST_PROPERTY, host);
        // With the server back, row 0 (the show added last) is deleted, and the older show is the
        // one left.
        click(row(awaitRows(main, 2), 0), R.id.tv_show_delete);
        assertEquals("删除成功", awaitToast(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button)));
        assertEquals("周末聚会", text(row(awaitRows(main, 1), 0), R.id.tv_show_name_item));
        // Checks the server itself, not just the screen.
        assertEquals(1, ((ShowListResponse) TestHttp.send(new GetUserShowsQuery(0, ALL))).getShows().size());
    }

    @Test
    public void moveAShowToAnotherChannelGroupAndTimeSlot() {
        show("周末聚会", ALL);
        // a slot that does not hold the present time
        String start = LocalTime.now().getHour() < 12 ? "13:00:00" : "01:00:00";
        TestHttp.send(new AddTimesRequest(start, start.replace(":00:00", ":30:00")));
        MainActivity main = openMine(1);
        TestHttp.await(() -> contacts(ALL).size() == 3);
        // Makes a group of the second contact, done after the tab has uploaded the contacts.
        group("家人", 1);
        View show = row(awaitRows(main, 1), 0);
        assertEquals("生活", text(show, R.id.tv_channle));

        click(show, R.id.tv_channle);
        UpdateChannleActivity channels = next(main, UpdateChannleActivity.class);
        ListView plates = channels.findViewById(R.id.lv_channle);
        // The four channels load asynchronously before row 2 is tapped.
        TestHttp.await(() -> plates.getAdapter().getCount() == 4);
        assertEquals("您已成功更改该场景的频道", awaitToast(row(plates, 2).findViewById(R.id.tb_if_channle_is_selected)));
        assertTrue(channels.isFinishing());
        // The show list reloads after the chooser closes; the wait covers that reload.
        TestHttp.await(() -> "旅行".equals(text(row(awaitRows(main, 1), 0), R.id.tv_channle)));

        click(row(awaitRows(main, 1), 0), R.id.tv_group);
        ChooseGroupActivity choose = next(main, ChooseGroupActivity.class);
        ListView groups = choose.findViewById(R.id.lv_group);
        // The chooser lists two rows, and row 1 is the group made above.
        TestHttp.await(() -> groups.getAdapter().getCount() == 2);
        assertEquals("修改成功", awaitToast(row(groups, 1).findViewById(R.id.tb_if_channle_is_selected)));
        TestHttp.await(() -> "家人".equals(text(row(awaitRows(main, 1), 0), R.id.tv_group)));

        // 李四, in the group, sees the show when he calls, all day; then only in its slot
        assertEquals(1, ((JsonResponse) TestHttp.send(new GetPhoneShowQuery(CONTACTS[1][1], PHONE))).getCode());
        // The contact's query just before this line found the show while it had no time slot; the
        // slot is now set to the one added above, which excludes the present moment.
        click(row(awaitRows(main, 1), 0), R.id.tv_modify_group);
        UpdateTimeActivity times = next(main, UpdateTimeActivity.class);
        ListView slots = times.findViewById(R.id.lv_channle);
        // The default slot plus the one added in this test.
        TestHttp.await(() -> slots.getAdapter().getCount() == 2);
        assertEquals("您已成功更改该场景的显示时间段", awaitToast(row(slots, 1).findViewById(R.id.tb_if_channle_is_selected)));
        assertTrue(times.isFinishing());
        JsonResponse call = TestHttp.send(new GetPhoneShowQuery(CONTACTS[1][1], PHONE));
        // The same contact asking again now gets nothing, because the present moment falls outside
        // the show's slot.
        assertEquals("没有可展示的内容", call.getMessage());
    }

    @Test
    public void createAGroupFromTwoContactsEditItsMembersAndDeleteIt() {
        MainActivity main = openMine(0);
        TestHttp.await(() -> contacts(ALL).size() == 3);
        // the contacts, sorted by pinyin under their letters
        mineOf(main).headerLayout.findViewById(R.id.iv_contacts).performClick();
        ContactActivity book = next(main, ContactActivity.class);
        ListView all = book.findViewById(R.id.lv_contact);
        TestHttp.await(() -> all.getAdapter().getCount() == 3);
        // Each row shows a name and the section letter of its pinyin initial; the name sorting
        // last ends up in row 2.
        assertEquals("李四 L", text(row(all, 0), R.id.tv_userName) + " " + text(row(all, 0), R.id.tv_letter));
        assertEquals("张三 Z", text(row(all, 2), R.id.tv_userName) + " " + text(row(all, 2), R.id.tv_letter));

        mineOf(main).headerLayout.findViewById(R.id.ll_my_group).performClick();
        // The add-group entry belongs to the popup opened just before.
        mineOf(main).addGroupText.performClick();
        ChooseContactActivity choose = next(main, ChooseContactActivity.class);
        ListView people = choose.findViewById(R.id.lv_contact);
        TestHttp.await(() -> people.getAdapter().getCount() == 3);
        // Toggles the first two rows in sorted order, and the next button shows the count.
        toggle(people, 0);
        toggle(people, 1);
        assertEquals("下一步(2)", choose.getExtraButton2().getText().toString());
        choose.getExtraButton2().performClick();
        AddGroupActivity add = next(choose, AddGroupActivity.class);
        ((TextView) add.findViewById(R.id.cet_group_name)).setText("家人");
        // with the server out of reach the progress dialog closes instead of turning to success
        String host = System.getProperty(BaseRequest.HOST_PROPERTY);
        System.setProperty(BaseRequest.HOST_PROPERTY, "http://127.0.0.1:1");
        // With the server out of reach, the tap ends in the network-error toast and the progress
        // dialog is closed.
        assertEquals(add.getString(R.string.internet_error), awaitToast(add.getExtraButton2()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        System.setProperty(BaseRequest.HOST_PROPERTY, host);
        // Success starts the group list screen, which next picks up.
        assertEquals("创建成功", awaitToast(add.getExtraButton2()));
        MineGroupActivity groups = next(add, MineGroupActivity.class);
        ListView list = groups.findViewById(R.id.lv_my_groups);
        TestHttp.await(() -> list.getAdapter().getCount() == 1);
        // The new group is the only one, so index 0 gives its id, and its members can then be
        // checked on the server.
        int id = ((GroupListResponse) TestHttp.send(new GetGroupListQuery(0))).getGroups().get(0).getGroupId();
        assertEquals("[李四, 王五]", names(contacts(id)));

        // members: 王五 out, 张三 in
        QueryGroupMemberActivity group = openGroup(groups, list);
        AdapterView<?> grid = group.findViewById(R.id.gv_group_member);
        // Position 2 is the cell after the two members, and it opens the member editor.
        grid.performItemClick(null, 2, 0);
        EditGroupMemberActivity edit = next(group, EditGroupMemberActivity.class);
        ListView picks = edit.findViewById(R.id.lv_contact);
        // Waits until flags exist for all three contacts, two of them preset from the group.
        TestHttp.await(() -> edit.selectedFlags.size() == 3);
        assertEquals("下一步(2)", edit.getExtraButton2().getText().toString());
        // Rows 1 and 2 take one contact out and put another in, so the count stays at two.
        toggle(picks, 1);
        toggle(picks, 2);
        edit.getExtraButton2().performClick();
        // The editor hands its picks back through the group screen's static members list; nothing
        // is saved until the button below is tapped.
        TestHttp.await(() -> "[张三, 李四]".equals(names(QueryGroupMemberActivity.members)));
        assertEquals("修改成功", awaitToast(group.getExtraButton2()));
        assertEquals("[张三, 李四]", names(contacts(id)));

        group = openGroup(groups, list);
        // Deleting removes the group on the server, which leaves the server's group list empty.
        assertEquals("删除成功", awaitToast(group.findViewById(R.id.btn_delete_group)));
        assertEquals(0, ((GroupListResponse) TestHttp.send(new GetGroupListQuery(0))).getGroups().size());
    }

    @Test
    public void addEditAndDeleteATimeSlot() {
        MainActivity main = openMine(0);
        // This header entry starts the time-slot list.
        mineOf(main).headerLayout.findViewById(R.id.ll_draft_num).performClick();
        // The controller is kept so the list can be paused and resumed to reload it.
        ActivityController<MineTimeActivity> list = Robolectric.buildActivity(MineTimeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ListView times = list.get().findViewById(R.id.lv_my_times);
        // Only the one existing slot is listed before adding.
        TestHttp.await(() -> times.getAdapter().getCount() == 1);
        list.get().getExtraButton2().performClick();
        AddTimeActivity add = next(list.get(), AddTimeActivity.class);
        pick(add.startTimeText, 9, 5);
        // An end before the start is refused with a toast, and the end field is left empty.
        pick(add.endTimeText, 8, 0);
        assertEquals("结束时间不能早于开始时间哟", ShadowToast.getTextOfLatestToast());
        assertEquals("", add.endTimeText.getText().toString());
        pick(add.endTimeText, 10, 0);
        assertEquals("添加成功", awaitToast(add.getExtraButton2()));
        assertTrue(add.isFinishing());

        // Pausing and resuming reload the list, with the new slot at row 1.
        list.pause().resume();
        TestHttp.await(() -> times.getAdapter().getCount() == 2);
        assertEquals("09:05:00-10:00:00", text(row(times, 1), R.id.tv_time_name));
        times.performItemClick(null, 1, 0);
        QueryTimeActivity slot = next(list.get(), QueryTimeActivity.class);
        // Only the end time changes, and the server's copy is checked below.
        pick(slot.endTimeText, 11, 30);
        assertEquals("修改成功", awaitToast(slot.findViewById(R.id.btn_modify_time)));
        Category saved = ((TimeSlotsResponse) TestHttp.send(new GetTimesQuery())).getTimeSlots().get(1);
        assertEquals("09:05:00-11:30:00", saved.getStartTime() + "-" + saved.getEndTime());

        list.pause().resume();
        TestHttp.await(() -> times.getAdapter().getCount() == 2);
        times.performItemClick(null, 1, 0);
        slot = next(list.get(), QueryTimeActivity.class);
        // Deleting leaves only the original slot on the server.
        assertEquals("删除成功", awaitToast(slot.getExtraButton2()));
        assertEquals(1, ((TimeSlotsResponse) TestHttp.send(new GetTimesQuery())).getTimeSlots().size());
    }

    @Test
    public void draftsReopenInTheirEditorAndDelete() {
        DraftDao drafts = new DraftDao(RuntimeEnvironment.getApplication());
        // As the intents below show, a draft of type 0 reopens in the text editor and one of type
        // 1 in the publish screen, carrying its id.
        drafts.insert(new Draft(0L, "", 0, "文字草稿", "正文"));
        long image = drafts.insert(new Draft(0L, "", 1, "图片草稿", "说明"));
        ImageDraftItemDao images = new ImageDraftItemDao(RuntimeEnvironment.getApplication());
        // The item points at a file that does not exist; only its row in the store matters here.
        images.insert(new ImageDraftItem(image, "", "", "/no/such.jpg"));
        ActivityController<DraftListActivity> screen = Robolectric.buildActivity(DraftListActivity.class).setup();
        DraftListActivity activity = screen.get();
        ListView list = activity.findViewById(R.id.lv_draft);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("文字草稿", text(row(list, 0), R.id.draft_title));

        list.performItemClick(null, 0, 0);
        // Only the intent is checked; the editor is never built.
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(ALLTextActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("正文", text.getStringExtra("content"));
        list.performItemClick(null, 1, 0);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishShowActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(image, publish.getLongExtra("draft_id", 0));

        // Switches the list into delete mode, which changes the button's label.
        activity.getExtraButton1().performClick();
        assertEquals("完成", activity.getExtraButton1().getText().toString());
        // Deleting the image draft also removes its image items.
        click(row(list, 1), R.id.btn_delete_draft_item);
        assertEquals(1, drafts.getAll().size());
        assertEquals(0, images.getByDraftId(image).size());
        click(row(list, 0), R.id.btn_delete_draft_item);
        // Once the last draft is gone, resuming shows the footer.
        screen.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_footer).getVisibility());
    }

    @Test
    public void mineshowScreenStarts() {
        assertTrue(Robolectric.buildActivity(MineshowActivity.class).setup().get().getWindow().getDecorView().isShown());
    }

    // ---- the user's moves

    /** Starts the main screen and taps the Mine tab; waits until it shows count shows. */
    private static MainActivity openMine(int count) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_b).performClick();
        // rb_b is the Mine tab; lv_dataset exists only once the tab's fragment has built its view.
        TestHttp.await(() -> main.findViewById(R.id.lv_dataset) != null);
        awaitRows(main, count);
        return main;
    }

    private static MineFragment mineOf(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        // Fails the test when no MineFragment is attached.
        throw new AssertionError("no Mine tab");
    }

    /** Waits until the show list holds count shows (its header and footer aside). */
    private static ListView awaitRows(Activity a, int count) {
        ListView list = a.findViewById(R.id.lv_dataset);
        // Header and footer views count in the adapter, so they are subtracted; e.g. one header,
        // one footer and 2 shows give 4.
        TestHttp.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count);
        return list;
    }

    /** Row position of a list as the list draws it (the rows of a list with a header count after it). */
    private static View row(ListView list, int position) {
        // Builds a fresh view through the adapter rather than reading a laid-out child, so it
        // works for rows off screen; position 0 under one header reads adapter item 1.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static void toggle(ListView list, int position) {
        row(list, position).findViewById(R.id.tb_if_contact_is_selected).performClick();
    }

    private static QueryGroupMemberActivity openGroup(MineGroupActivity groups, ListView list) {
        list.performItemClick(null, 0, 0);
        QueryGroupMemberActivity group = next(groups, QueryGroupMemberActivity.class);
        // Waits until the member grid is shown and holds four cells, the state every call reaches
        // here with two members.
        TestHttp.await(() -> group.findViewById(R.id.gv_group_member).isShown()
                && ((AdapterView<?>) group.findViewById(R.id.gv_group_member)).getAdapter().getCount() == 4);
        return group;
    }

    /** Taps a time field and sets the picker to h:m. */
    private static void pick(TextView field, int h, int m) {
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the dialog's fields, and the positive button then delivers h:m to the
        // field.
        picker.updateTime(h, m);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(View v, int id) {
        v.findViewById(id).performClick();
    }

    /** The screen a tap started, started as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps v and waits for the toast that follows. */
    private static String awaitToast(View v) {
        // The toast count is taken before the tap, so an older toast with the same text cannot end
        // the wait.
        int toasts = ShadowToast.shownToastCount();
        v.performClick();
        TestHttp.await(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- the server's side, through the app's own requests

    private static void show(String name, int groupId) {
        TestHttp.send(new UploadShowRequest(0, name, "说明", "正文", null, 1, groupId, -1));
    }

    /** A group of the contacts at these positions of the server's address book; returns its id. */
    private static int group(String name, int... positions) {
        List<ShowInfo> all = contacts(ALL);
        String[] ids = new String[positions.length];
        // Positions index the server's address book as listed for ALL, not the CONTACTS array.
        for (int i = 0; i < ids.length; i++) ids[i] = all.get(positions[i]).getContactId();
        TestHttp.send(new AddGroupRequest(name, ids));
        List<Response> groups = ((GroupListResponse) TestHttp.send(new GetGroupListQuery(0))).getGroups();
        // The new group is taken to be the last one in the server's list.
        return groups.get(groups.size() - 1).getGroupId();
    }

    private static List<ShowInfo> contacts(int groupId) {
        ContactListResponse r = TestHttp.send(new GetAddressListQuery(groupId));
        // A null list becomes an empty one, so size checks work even before the contacts are
        // uploaded.
        return r.getContacts() != null ? r.getContacts() : new ArrayList<ShowInfo>();
    }

    private static String names(List<ShowInfo> contacts) {
        List<String> names = new ArrayList<>();
        for (ShowInfo c : contacts) names.add(c.getName());
        // Sorted, so the comparisons do not depend on the server's order.
        Collections.sort(names);
        return names.toString();
    }

    /** The phone's contacts provider: CONTACTS, one number each. */
    public static class Contacts extends TestHttp.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Two kinds of query reach this provider: the contact list, and a phone query per
            // contact whose selection holds its id.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                // Ids run from 1 to 3 in CONTACTS order, and every contact says it has a number.
                for (int i = 0; i < CONTACTS.length; i++) c.addRow(new Object[] {i + 1, CONTACTS[i][0], 1});
                return c;
            }
            // the numbers of "contact_id = N"
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            // All non-digits are stripped from the selection to leave the id, e.g. contact_id = 2
            // gives 2 and so the number of CONTACTS[1].
            c.addRow(new Object[] {CONTACTS[Integer.parseInt(selection.replaceAll("\\D", "")) - 1][1]});
            return c;
        }
    }

    @Test
    public void firstOpenOfTheMineTabAsksOnceAndKeepsTheSavedCountsWhileOffline() throws Exception {
        // the counts a former visit saved; the phone goes offline once the main screen is up
        UserPreferences.saveHomepageInfo("1", "2", "3");
        // The main screen is built while online, so its start-up requests go to the real server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // requests run one after another, so one sent now is answered after those before it
        TestHttp.send(new HomePageInfoQuery());
        List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        HttpServer offline = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        offline.createContext("/", x -> {
            asked.add(x.getRequestURI().toString());
            // Every request gets a 404 with no body (length -1), so every answer fails.
            x.sendResponseHeaders(404, -1);
            x.close();
        });
        offline.start();
        System.setProperty(BaseRequest.HOST_PROPERTY, "http://127.0.0.1:" + offline.getAddress().getPort());
        try {
            main.findViewById(R.id.rb_b).performClick();
            TestHttp.await(() -> main.findViewById(R.id.lv_dataset) != null);
            MineFragment mine = mineOf(main);
            // Sent after the tab's own requests, so it is answered after them; it is one of the
            // two home-page requests counted below.
            TestHttp.send(new HomePageInfoQuery());
            // Opening the tab sent one show-list request and one home-page request.
            assertEquals(1, Collections.frequency(asked, GetUserShowsQuery.PATH));
            assertEquals(2, Collections.frequency(asked, HomePageInfoQuery.PATH));
            // The failed answers leave the counts saved earlier on screen, and in preferences as
            // well.
            assertEquals("1 2 3", mine.myGroupCountText.getText() + " " + mine.myShowCountText.getText() + " "
                    + mine.myTimeCountText.getText());
            assertEquals("2", UserPreferences.getMyShowCount());
        } finally {
            offline.stop(0);
        }
    }

    @Test
    public void aCheckedRowKeepsItsMarkWhenTheListReusesRows() {
        show("周末聚会", ALL);
        TestHttp.send(new AddTimesRequest("13:00:00", "13:30:00"));
        MainActivity main = openMine(1);
        TestHttp.await(() -> contacts(ALL).size() == 3);
        group("家人", 1);
        View show = row(awaitRows(main, 1), 0);
        // All three choosers are opened from the same row, and each next consumes its own start in
        // order.
        click(show, R.id.tv_channle);
        ListView plates = next(main, UpdateChannleActivity.class).findViewById(R.id.lv_channle);
        click(show, R.id.tv_modify_group);
        ListView slots = next(main, UpdateTimeActivity.class).findViewById(R.id.lv_channle);
        click(show, R.id.tv_group);
        ListView groups = next(main, ChooseGroupActivity.class).findViewById(R.id.lv_group);
        TestHttp.await(() -> plates.getAdapter().getCount() == 4 && slots.getAdapter().getCount() == 2
                && groups.getAdapter().getCount() == 2);
        // offline a change fails, the screen stays open and the user scrolls on
        server.stop();
        checkedRowKeepsItsMark(plates);
        checkedRowKeepsItsMark(slots);
        checkedRowKeepsItsMark(groups);
        // Runs the main-looper work the taps posted.
        shadowOf(Looper.getMainLooper()).idle();
        TestHttp.send(new GetTimesQuery()); // queued after the screens' requests, which end here
    }

    @Test
    public void aRowReusedForAnImageDraftWithoutPicturesShowsItsEmptyBox() {
        DraftDao drafts = new DraftDao(RuntimeEnvironment.getApplication());
        drafts.insert(new Draft(0L, "", 0, "文字草稿", "正文"));
        drafts.insert(new Draft(0L, "", 1, "图片草稿", "说明"));
        DraftListActivity activity = Robolectric.buildActivity(DraftListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_draft);
        // Runs the pending looper work so the rows are laid out as children.
        shadowOf(Looper.getMainLooper()).idle();
        View textRow = list.getChildAt(0);
        assertEquals(View.GONE, textRow.findViewById(R.id.iv_draft_first_image).getVisibility());

        activity.getExtraButton1().performClick();
        // Deleting the text draft makes the list reuse child 0's view for the image draft.
        click(textRow, R.id.btn_delete_draft_item);
        shadowOf(Looper.getMainLooper()).idle();
        // the text draft's row now shows the image draft
        assertEquals("图片草稿", text(list.getChildAt(0), R.id.draft_title));
        // The reused row must show the image box again, even though the image draft has no
        // pictures.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_draft_first_image).getVisibility());
        click(list.getChildAt(0), R.id.btn_delete_draft_item);
    }

    @Test
    public void theMineTabOpenedAgainStartsNoMoreImageThreads() {
        openMine(0);
        // Counts the image threads after the first open; opening again must not add any.
        long threads = TestHttp.imageThreads();
        openMine(0);
        assertEquals(threads, TestHttp.imageThreads());
        TestHttp.send(new GetTimesQuery()); // queued after the screens' requests, which end here
    }

    /** Checks row 1; then the list reuses the two row views the other way round, as a scroll does. */
    private static void checkedRowKeepsItsMark(ListView list) {
        // Builds two rows and checks row 1 with its toggle; the adapter then binds position 0 into
        // row 1's view and position 1 into row 0's, and each must show its own state rather than
        // the view's old one.
        View first = row(list, 0);
        View second = row(list, 1);
        second.findViewById(R.id.tb_if_channle_is_selected).performClick();
        ListAdapter rows = list.getAdapter();
        assertFalse(checked(rows.getView(0, second, list)));
        assertTrue(checked(rows.getView(1, first, list)));
    }

    /** Whether a chooser row is checked; its mark must show the same. */
    private static boolean checked(View row) {
        boolean on = ((ToggleButton) row.findViewById(R.id.tb_if_channle_is_selected)).isChecked();
        // getCreatedFromResId tells which drawable built the mark, and it must match the toggle's
        // state.
        int mark = shadowOf(row.findViewById(R.id.btn_if_channle_is_selected).getBackground()).getCreatedFromResId();
        assertEquals(on ? R.mipmap.selected : R.mipmap.unselected, mark);
        return on;
    }
}
