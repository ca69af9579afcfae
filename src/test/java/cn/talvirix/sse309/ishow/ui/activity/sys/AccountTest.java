/*
 * Drives the registration, login, password reset, password change and WeChat login screens under
 * Robolectric, against an IShowServer started for each test in a temporary data folder. setUp
 * points requests at that server through BaseRequest.HOST_PROPERTY and clears any stored login and
 * session token, so every test starts signed out. Helpers type into fields and click views
 * directly. Verification codes come from smsCode, which taps the screen's code button, waits for a
 * toast and reads the code the server recorded for the phone. The WeChat identity is supplied
 * through umeng.weixin.* system properties, which tearDown clears.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.IShowServer;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.TestHttp;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.query.RegisterQuery;
import cn.talvirix.sse309.ishow.util.CacheKeys;
import cn.talvirix.sse309.ishow.util.UserPreferences;

/** The account screens as a user drives them, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The one phone number used by every account in these tests.
     */
    private static final String PHONE = "13800001111";
    /**
     * Suffixes of the umeng.weixin.* properties a test may set. tearDown clears each of them so no
     * identity leaks into the next test.
     */
    private static final String[] WEIXIN = {"openid", "nickname", "headimgurl"};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private IShowServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        // Kept in a field so tests can inspect the server's files, such as the uploaded portrait.
        data = tmp.newFolder();
        server = IShowServer.start(0, data);
        System.setProperty(BaseRequest.HOST_PROPERTY, server.baseUrl());
        UserPreferences.logout();
        // The session is a shared instance that earlier tests may have changed. User type 0 and an
        // empty token restore the signed-out state, which weixinLoginFailsWithoutAnIdentity relies
        // on.
        UserSession.getInstance().setUserType(0);
        UserSession.getInstance().setToken("");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BaseRequest.HOST_PROPERTY);
        for (String key : WEIXIN) {
            System.clearProperty("umeng.weixin." + key);
        }
    }

    @Test
    public void registerWithPortraitThenLogIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phonenumber, PHONE);
        type(register, R.id.et_verification_code, smsCode(register));
        // portrait: album, then the system crop
        click(register, R.id.tv_update_portrait);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_listView)).performItemClick(null, 0, 0);
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album answers with a file URI inside the server's data folder, and the screen then
        // starts the crop action.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(data, "a.jpg"))));
        Intent crop = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop returns a 200x200 bitmap in the "data" extra, and this becomes the portrait
        // sent when registration finishes.
        shadowOf(register).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        type(register, R.id.cet_nickname, "小明");
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_confirm_password, "secret1");
        click(register, R.id.btn_finish);
        TestHttp.await(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Exactly one file under uploads/img shows that the portrait was uploaded with the
        // registration.
        assertEquals(1, new File(data, "uploads/img").list().length);

        // Clears the stored login, so the login below starts from a signed-out state.
        UserPreferences.logout();
        assertTrue(logIn(PHONE, "secret1").isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.getInstance().getLoggedIn());
        assertEquals("小明", UserSession.getInstance().getUserName());
        // The token must also be persisted under "token" in the "userinfo" shared preferences,
        // equal to the session's token.
        assertEquals(UserSession.getInstance().getToken(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("userinfo", 0).getString("token", null));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        seedUser("secret1");
        UserPreferences.logout();
        // A refused login leaves the screen open, shows the server's message, and leaves the
        // session signed out.
        assertFalse(logIn(PHONE, "secret2").isFinishing());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().getLoggedIn());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeSending() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username_login, PHONE);
        // No password was typed. The toast is asserted right after the click with no await, so the
        // refusal happens before any request.
        click(login, R.id.btn_login);
        assertEquals("用户名或密码不能为空！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        seedUser("secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forgot_password);
        // The forgotten-password link starts the phone verification screen, and verifyPhone
        // follows it to the reset screen.
        ResetPasswodActivity reset = verifyPhone(shadowOf(login).getNextStartedActivity());
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_confirm_password, "newpass1");
        click(reset, R.id.btn_finish);
        TestHttp.await(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // After the reset, the old password must fail and the new one must succeed.
        assertFalse(logIn(PHONE, "secret1").isFinishing());
        assertTrue(logIn(PHONE, "newpass1").isFinishing());
    }

    @Test
    public void changePassword() {
        seedUser("secret1");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.et_ori_pw, "secret1");
        type(modify, R.id.et_password, "newpass1");
        type(modify, R.id.et_confirm_password, "newpass1");
        click(modify, R.id.btn_finish);
        TestHttp.await(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn(PHONE, "newpass1").isFinishing());
    }

    @Test
    public void weixinLoginThenBindAPhone() {
        // A WeChat identity that the login screen reads from these properties.
        System.setProperty("umeng.weixin.openid", "wx-1");
        System.setProperty("umeng.weixin.nickname", "微信用户");
        System.setProperty("umeng.weixin.headimgurl", "http://127.0.0.1/h.png");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_weixin_login);
        TestHttp.await(login::isFinishing);
        // After a WeChat login, the session holds user type 2 and the openid but is not logged in
        // yet. Binding a phone below is what logs it in.
        assertEquals(2, UserSession.getInstance().getUserType());
        assertEquals("wx-1", UserSession.getInstance().getWechatId());
        assertFalse(UserSession.getInstance().getLoggedIn());

        // the Mine tab sends a WeChat user here to bind a phone
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), SendVerifyCodeActivity.class)
                .putExtra(SendVerifyCodeActivity.FROM_ACTIVITY, SendVerifyCodeActivity.FROM_REGISTER);
        ResetPasswodActivity reset = verifyPhone(bind);
        type(reset, R.id.et_password, "secret1");
        type(reset, R.id.et_confirm_password, "secret1");
        click(reset, R.id.btn_finish);
        TestHttp.await(reset::isFinishing);
        assertTrue(UserSession.getInstance().getLoggedIn());
        assertEquals(PHONE, UserSession.getInstance().getPhone());
        assertEquals("微信用户", UserSession.getInstance().getUserName());
        // The bound phone and password then work for an ordinary login.
        assertTrue(logIn(PHONE, "secret1").isFinishing());
    }

    @Test
    public void weixinLoginFailsWithoutAnIdentity() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No umeng.weixin.* properties are set, so there is no identity. A failure toast appears
        // at once, the screen stays open, and user type keeps the 0 set in setUp.
        click(login, R.id.iv_weixin_login);
        // The toast text doubles as the assertion message, so a failure reports what was actually
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
        assertFalse(login.isFinishing());
        assertEquals(0, UserSession.getInstance().getUserType());
    }

    private void seedUser(String password) {
        // Registers straight through the request, skipping the screens. The password is passed
        // through CacheKeys.encrypt, while the login screens are given it in plain text.
        TestHttp.send(new RegisterQuery(PHONE, CacheKeys.encrypt(password), "小明", "", null, null));
    }

    /** The phone and SMS code screen; returns the password screen it opens. */
    private ResetPasswodActivity verifyPhone(Intent intent) {
        // Built from the given intent, so the caller decides which flow the screen serves.
        SendVerifyCodeActivity verify = Robolectric.buildActivity(SendVerifyCodeActivity.class, intent).setup().get();
        type(verify, R.id.et_phonenumber, PHONE);
        type(verify, R.id.et_verification_code, smsCode(verify));
        click(verify, R.id.btn_finish);
        // The verify screen's started intent is turned into a live ResetPasswodActivity for the
        // caller to fill in.
        return Robolectric.buildActivity(ResetPasswodActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
    }

    /** Taps "get code" and reads the SMS the server would send. */
    private String smsCode(Activity a) {
        // The count taken before the click lets the wait detect a new toast even if an earlier
        // toast had the same text.
        int toasts = ShadowToast.shownToastCount();
        click(a, R.id.btn_achieve);
        TestHttp.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Reads the last code the server issued for this phone, instead of waiting for an SMS.
        return server.lastVerifyCode(PHONE);
    }

    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username_login, phone);
        type(login, R.id.et_password_login, password);
        // The same count check: the wait ends on any new toast, success or failure, and callers
        // then test isFinishing.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.btn_login);
        TestHttp.await(() -> ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /**
     * Sets the field's text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void aPickedImageWithNoFilePathIsCroppedFromItsAddress() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tv_update_portrait);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_listView)).performItemClick(null, 0, 0);
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        // A content URI with no file path behind it. The crop request must carry this same URI as
        // its data.
        Uri picked = Uri.parse("content://photos.example/7");
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, shadowOf(register).getNextStartedActivityForResult().intent.getData());
    }
}
