/*
 * Runs the app's screenless jobs under Robolectric against an in-process IShowServer whose files
 * live in a temp folder. setUp registers OWNER and uploads a text show as OWNER, then registers ME
 * and saves ME's session, so the phone is signed in as ME. Helpers fake a call state or an
 * outgoing call by broadcast, drain the main looper and read the views held by the shadow window
 * manager, which is how the tests see the call window. Tests cover how long the window stays up,
 * the timer pay check, the update download with its install intent and notification, and crash
 * files uploaded on the next start.
 */
package cn.talvirix.sse309.ishow.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.IShowServer;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.TestHttp;
import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.query.RegisterQuery;
import cn.talvirix.sse309.ishow.query.UploadShowRequest;
import cn.talvirix.sse309.ishow.util.UserPreferences;

/** The jobs that run without a screen: the call window, the pay check, the update, crash files. */
@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {

    /**
     * The account signed in on this phone after setUp.
     */
    private static final String ME = "13800000001";
    /** A 133 number: the window leaves it out for a paid user. */
    private static final String OWNER = "13300000002";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The server's data folder, which the crash test also reads for uploaded files.
     */
    private File data;
    private IShowServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder();
        // Port 0 picks a free port for each test.
        server = IShowServer.start(0, data);
        System.setProperty(BaseRequest.HOST_PROPERTY, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // The permission is granted before any call-state broadcast reaches the app.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // OWNER shows a text show to everyone all day; ME then signs up on this phone
        register(OWNER);
        // The upload runs right after register(OWNER), while the session still holds OWNER's
        // token, so the show belongs to OWNER.
        TestHttp.send(new UploadShowRequest(0, "周末去爬山", "山顶见", "正文", null, 0, -3, -1));
        register(ME);
        // Saved after the second register, so the stored user is ME, not OWNER.
        UserPreferences.saveUserInfo(UserSession.getInstance());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BaseRequest.HOST_PROPERTY);
    }

    private static void register(String phone) {
        // Every account gets the password "pw" and the user name "u" followed by its phone number.
        TestHttp.send(new RegisterQuery(phone, "pw", "u" + phone, null, null, null));
    }

    /** The phone's call state becomes state, with its broadcast; returns the windows on screen. */
    private List<View> callState(int state, String number) {
        // Sets the shadow TelephonyManager state and the broadcast extra to the same number, so
        // the two agree.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Runs the queued main-thread work, so the receiver's windows are added before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return windows();
    }

    private List<View> windows() {
        // The shadow of the window service keeps every view added through it, which makes up the
        // list of windows on screen.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Application.WINDOW_SERVICE));
        return wm.getViews();
    }

    private static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    @Test
    public void callFromOwnerShowsHisShowUntilAfterTheCall() {
        // The window appears at ringing, but its text arrives later from the server, hence the
        // await.
        View window = callState(TelephonyManager.CALL_STATE_RINGING, OWNER).get(0);
        TestHttp.await(() -> text(window, R.id.tv_show_name).equals("周末去爬山"));
        assertEquals("山顶见", text(window, R.id.tv_show_desc));

        callState(TelephonyManager.CALL_STATE_OFFHOOK, OWNER);
        // The window is still up once the call ends, since it stays for a while afterwards.
        assertEquals(1, callState(TelephonyManager.CALL_STATE_IDLE, null).size());
        // Moving the looper clock three minutes ahead runs the delayed removal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(windows().isEmpty());
    }

    @Test
    public void noWindowForNumberWithoutShow() {
        // the window goes up at once and comes down when the server answers that there is no show
        callState(TelephonyManager.CALL_STATE_RINGING, "13900000003");
        // The server's answer arrives off the main thread, so the test polls until the window is
        // gone.
        TestHttp.await(() -> windows().isEmpty());
    }

    @Test
    public void timerPayCheckReachesTheCallWindow() {
        server.setPaid(ME, true);
        // The same action that StartTest finds on the 10-minute alarm.
        app.sendBroadcast(new Intent("android.intent.action.ATSS.Timer"));
        TestHttp.await(() -> UserSession.getInstance().getEnabled());
        // paid users get no window for 133/153/180/189 numbers
        assertTrue(callState(TelephonyManager.CALL_STATE_RINGING, OWNER).isEmpty());
    }

    @Test
    public void updateDownloadCompletesAndNotifies() throws Exception {
        // startCommand(0, 1) passes flags 0 and start id 1; the service's downloadId is then read
        // directly.
        DownloadService service = Robolectric.buildService(DownloadService.class,
                new Intent("cn.talvirix.sse309.ishow.download_service")).create().startCommand(0, 1).get();
        DownloadManager dm = app.getSystemService(DownloadManager.class);
        // The shadow DownloadManager keeps each enqueued request under its id.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(service.downloadId));
        assertEquals(server.baseUrl() + "/iShow/uploads/AndroidApp/ishow.apk", request.getUri().toString());
        // the system downloads the file; it reads as this app signed with the same key
        File apk = new File(request.getDestination().getPath());
        // Robolectric downloads nothing, so the test fetches the apk from the server and writes it
        // to the request's destination itself.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath());
        }
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        // The same signature array goes on the archive and on the installed package, so the two
        // match.
        archive.signatures = new Signature[] {new Signature("0a0b")};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                archive.signatures;

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, service.downloadId));
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        // Reads the notification posted under id 10010.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10010);
        assertEquals(app.getString(R.string.download_complete),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void crashFileIsWrittenThenUploadedAndDeleted() throws Exception {
        // The default handler is saved because initApp replaces it, and finally restores it so
        // later tests keep the old one.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            ((AppData) app).initApp();
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom in the background");
            });
            crashing.start();
            // join ensures the crash has been handled on that thread before the files are listed.
            crashing.join();
            File[] crashes = app.getFilesDir().listFiles((dir, name) -> name.endsWith(".cr"));
            assertEquals(1, crashes.length);

            ((AppData) app).initApp(); // the next start
            // The upload runs in the background, so the test polls until the crash file is
            // deleted.
            TestHttp.await(() -> !crashes[0].exists());
            // The server stores uploaded crash files under uploads/crash in its data folder.
            File[] uploaded = new File(data, "uploads/crash").listFiles();
            assertEquals(1, uploaded.length);
            assertTrue(new String(Files.readAllBytes(uploaded[0].toPath()), StandardCharsets.UTF_8)
                    .contains("boom in the background"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aSecondCallSoonAfterTheFirstLeavesNoWindowBehind() {
        View first = dial(OWNER).get(0);
        TestHttp.await(() -> text(first, R.id.tv_show_name).equals("周末去爬山"));
        callState(TelephonyManager.CALL_STATE_IDLE, null);
        // within the three minutes that the first window stays up
        View second = dial(OWNER).get(0);
        TestHttp.await(() -> text(second, R.id.tv_show_name).equals("周末去爬山"));
        // Two calls leave only one window, not one for each call.
        assertEquals(1, windows().size());
        callState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(windows().isEmpty());
    }

    @Test
    public void paidUserDiallingAVipNumberWithItsCountryCodeGetsNoWindow() {
        server.setPaid(ME, true);
        app.sendBroadcast(new Intent("android.intent.action.ATSS.Timer"));
        TestHttp.await(() -> UserSession.getInstance().getEnabled());
        // The number carries +86, and the paid-user rule for 133 numbers must still match it.
        assertTrue(dial("+86" + OWNER).isEmpty());
    }

    /** The user dials number; returns the windows on screen. */
    private List<View> dial(String number) {
        // Fakes an outgoing call: the dialled number goes in EXTRA_PHONE_NUMBER.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
        return windows();
    }
}
