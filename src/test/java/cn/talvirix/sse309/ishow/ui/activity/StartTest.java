/*
 * Walks the app's start and main screens under Robolectric against an in-process IShowServer that
 * keeps its files in a temp folder. setUp resets the static MainActivity.dataLoaded flag and logs
 * out both the saved preferences and the in-memory session, so each test begins as a signed-out
 * install. launch drives the splash by moving the main looper half a second ahead. awaitRequests
 * relies on requests running one at a time: it sends one more and waits for its reply. Tests cover
 * the first-run guide and the alarm and services it starts, tab switching and back-key exit,
 * logout and invite, the update prompt, and a session the server no longer accepts.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import server.IShowServer;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.TestHttp;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.UserInfoResponse;
import cn.talvirix.sse309.ishow.query.GetAndroidVersionRequest;
import cn.talvirix.sse309.ishow.query.IsLoginRequest;
import cn.talvirix.sse309.ishow.query.LoginQuery;
import cn.talvirix.sse309.ishow.query.RegisterQuery;
import cn.talvirix.sse309.ishow.receiver.DaemonService;
import cn.talvirix.sse309.ishow.receiver.DownloadService;
import cn.talvirix.sse309.ishow.receiver.PhoneService;
import cn.talvirix.sse309.ishow.ui.activity.sys.LoginActivity;
import cn.talvirix.sse309.ishow.util.UserPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private IShowServer server;
    private File data;
    /**
     * The Robolectric application of the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder();
        server = IShowServer.start(0, data);
        System.setProperty(BaseRequest.HOST_PROPERTY, server.baseUrl());
        // dataLoaded is static and outlives each activity, so it is reset or MainActivity would
        // skip its loading.
        MainActivity.dataLoaded = false;
        UserPreferences.logout();
        // logout clears the saved user, and these two lines also clear the token and user type
        // held by the singleton.
        UserSession.getInstance().setToken("");
        UserSession.getInstance().setUserType(0);
    }

    @After
    public void tearDown() {
        UserPreferences.logout();
        server.stop();
        System.clearProperty(BaseRequest.HOST_PROPERTY);
    }

    /** Starts the launcher and returns the activity it goes on to after the splash. */
    private Intent launch() {
        // setup() takes the activity through create, start and resume.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // 500 ms of looper time must cover the splash delay, or the asserts below fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The launcher finishes itself after starting the next screen.
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    private void swipe(ViewPager pager, float fromX, float toX) {
        // Both events share one down time and the move comes 50 ms later at a fixed y of 100. Only
        // down and move are sent, so the asserts that follow rest on the move alone; swipe(pager,
        // 300, 100) drags 200 px to the left.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 100, 0));
    }

    /** RequestTasks run one after another, so when this one is back the screen's are too. */
    private void awaitRequests() {
        // The reply to this request comes back only after the requests the screens sent earlier.
        TestHttp.send(new GetAndroidVersionRequest());
    }

    @Test
    public void freshInstallShowsGuideThenSecondLaunchShowsMain() {
        Intent guide = launch();
        assertEquals(LeadingPageActivity.class.getName(), guide.getComponent().getClassName());
        // the 10-minute alarm and the two services
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Ten minutes is 600000 ms.
        assertEquals(10 * 60 * 1000, alarm.getIntervalMs());
        assertEquals("android.intent.action.ATSS.Timer", shadowOf(alarm.operation).getSavedIntent().getAction());
        // getNextStartedService returns services in start order: DaemonService first, then
        // PhoneService.
        assertEquals(DaemonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(PhoneService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        LeadingPageActivity leading = Robolectric.buildActivity(LeadingPageActivity.class, guide).setup().get();
        ViewPager pager = leading.findViewById(R.id.vp_pager);
        // a swipe before the last page stays in the guide
        swipe(pager, 300, 100);
        assertNull(shadowOf(leading).getNextStartedActivity());
        // The dot tagged 4 moves the pager to item 4, which the next swipe treats as the last
        // page.
        leading.findViewById(R.id.ll_dots).findViewWithTag(4).performClick();
        assertEquals(4, pager.getCurrentItem());
        swipe(pager, 300, 100);
        Intent masking = shadowOf(leading).getNextStartedActivity();
        assertEquals(MaskingActivity.class.getName(), masking.getComponent().getClassName());
        assertTrue(leading.isFinishing());

        MaskingActivity mask = Robolectric.buildActivity(MaskingActivity.class, masking).setup().get();
        mask.findViewById(R.id.btn_iknow).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(mask).getNextStartedActivity().getComponent().getClassName());

        // Nothing is reset between the two launches, so the second launch goes straight to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchAndMineSendsLoggedOutUserToLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_tabs);

        tabs.findViewById(R.id.rb_create).performClick();
        // Running the looper lets the fragment transaction commit before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, FragmentTabController.getCurrentIndex());
        assertTrue(main.fragments.get(1).isVisible());
        assertFalse(main.fragments.get(0).isVisible());

        // Signed out, tapping the Mine tab opens login instead of switching tabs.
        tabs.findViewById(R.id.rb_b).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The previous tab stays checked and the Mine fragment is never added.
        assertEquals(R.id.rb_create, tabs.getCheckedRadioButtonId());
        assertFalse(main.fragments.get(2).isAdded());

        // other keys keep their own handling
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // back twice within 2 s leaves for the home screen
        back(main);
        // The real 2.1 s sleep lets the first press expire, so the next press starts a new 2 s
        // window rather than leaving.
        Thread.sleep(2100);
        back(main);
        assertNull(shadowOf(main).getNextStartedActivity());
        // This press comes within 2 s of the previous one, so the activity starts the home intent.
        back(main);
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    private void back(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void menuLogoutEndsTheSessionAndInviteOpensSharePanel() {
        // Registering fills UserSession, which is then saved as the signed-in user.
        TestHttp.send(new RegisterQuery("13900000002", "pw", "bob", "", null, null));
        UserPreferences.saveUserInfo(UserSession.getInstance());
        // a main screen opened before, left on the Mine tab: the new one starts at the tab it shows
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rb_b).performClick();
        awaitRequests();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitRequests();

        main.findViewById(R.id.tv_logout).performClick();
        // The logout only goes through once the dialog's confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        awaitRequests();
        assertFalse(UserSession.getInstance().getLoggedIn());
        // The server no longer treats the old token as logged in either.
        UserInfoResponse check = TestHttp.send(new IsLoginRequest());
        assertNotEquals(1, check.getCode());
        // logged out, the Mine tab's gate leaves the shows tab checked
        main.findViewById(R.id.rb_b).performClick();
        assertEquals(R.id.rb_shows, ((RadioGroup) main.findViewById(R.id.rg_tabs)).getCheckedRadioButtonId());

        // a WeChat user (type 2) is signed out of WeChat
        UserSession.getInstance().setUserType(2);
        main.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(0, UserSession.getInstance().getUserType());

        // invite friends opens the share panel with the four platforms
        main.findViewById(R.id.tv_invite_user).performClick();
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, panel.getListView().getCount());
    }

    @Test
    public void updateCheckPromptsOnlyForAnotherVersion() throws Exception {
        // With no version.txt written, the server's version causes no prompt.
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitRequests();
        assertNull(ShadowDialog.getLatestDialog());

        // Writing 1.1.0 makes the server report a version that differs from the app's.
        Files.write(new File(data, "version.txt").toPath(), "1.1.0".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitRequests();
        SweetAlertDialog prompt = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
    }

    @Test
    public void sessionUnknownToServerIsLoggedOutWithDialog() {
        TestHttp.send(new RegisterQuery("13900000001", "pw", "amy", "", null, null));
        UserPreferences.saveUserInfo(UserSession.getInstance());
        // the same account logs in on another device: the saved token stops working
        TestHttp.send(new LoginQuery("13900000001", "pw", "clientId"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitRequests();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString()
                .startsWith("您的账号已在其他设备登录"));
        assertFalse(UserSession.getInstance().getLoggedIn());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a live session stays logged in
        MainActivity.dataLoaded = false;
        TestHttp.send(new LoginQuery("13900000001", "pw", "clientId"));
        // Saves the new token, which the server still accepts.
        UserPreferences.saveUserInfo(UserSession.getInstance());
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitRequests();
        // The latest dialog is still the old one, so no new logout dialog appeared.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(UserSession.getInstance().getLoggedIn());
    }
}
