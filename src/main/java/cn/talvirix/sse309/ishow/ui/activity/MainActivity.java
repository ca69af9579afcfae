/*
 * Main screen: it hosts three tab fragments switched by a radio group through
 * FragmentTabController, plus a left sliding menu. The menu's six items open the about, protocol,
 * questions and password screens, share an invite link, or ask to log out. On create it starts an
 * app version request and restores saved user info. On resume it checks login status while
 * dataLoaded is false, and it enables the menu swipe only for a logged-in user or user type 2.
 * tabGroup and slidingMenu are static, so toggleMenu works only after onCreate has run. Pressing
 * back twice goes to the home screen.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetAndroidVersionRequest;
import cn.talvirix.sse309.ishow.query.IsLoginRequest;
import cn.talvirix.sse309.ishow.query.LogoutQuery;
import cn.talvirix.sse309.ishow.share.ShareActivity;
import cn.talvirix.sse309.ishow.ui.activity.create.CreateFragment;
import cn.talvirix.sse309.ishow.ui.activity.mine.MineFragment;
import cn.talvirix.sse309.ishow.ui.activity.shows.ShowsFragment;
import cn.talvirix.sse309.ishow.ui.activity.sys.AboutActivity;
import cn.talvirix.sse309.ishow.ui.activity.sys.ModifyPasswordActivity;
import cn.talvirix.sse309.ishow.ui.activity.sys.QuestionsActivity;
import cn.talvirix.sse309.ishow.ui.activity.sys.UserProtocolActivity;
import cn.talvirix.sse309.ishow.util.StringUtil;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.util.UserPreferences;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"deprecation"})
public class MainActivity extends ShareActivity implements View.OnClickListener {

    private final static String TAG = "MainActivity";
    public static final String PACKAGE_NAME = "cn.talvirix.sse309.ishow";

    // Static and reassigned by each onCreate, so it refers to the group of the most recently
    // created MainActivity.
    public static RadioGroup tabGroup;
    FragmentTabController tabController;
    public List<Fragment> fragments = new ArrayList<>();
    boolean backPressedOnce = false;
    static SlidingMenu slidingMenu;

    private RelativeLayout mainLayout;

    // Static, so its value outlives this instance; each resume calls loadUserData while it is
    // false.
    static boolean dataLoaded = false;

    private TextView protocolView, logoutView, aboutView, inviteView, modifyPasswordView, questionsView;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, since window features have to be requested before content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        AppData.getInstance().addActivity(this);

        loadAppConfig();

        // Restored before the fragments are built and before onResume reads UserSession for the
        // login checks.
        UserPreferences.restoreUserInfo();

        // This list order, ShowsFragment, CreateFragment, MineFragment, is the order the tab
        // controller receives.
        fragments.add(new ShowsFragment());
        fragments.add(new CreateFragment());
        fragments.add(new MineFragment());

        tabGroup = (RadioGroup) findViewById(R.id.rg_tabs);
        tabController = new FragmentTabController(this, fragments, R.id.tab_content, tabGroup);
        tabController.setChangeListener(new ExtraTabChangeListener(this));

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);

        // Must run before setMenuListeners, which uses the menu item views found here.
        initSlidingMenu();

        setMenuListeners();

    }

    /**
     * 创建侧滑菜单并获取其中的菜单项
     */
    private void initSlidingMenu() {
        slidingMenu = new SlidingMenu(this);

        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        slidingMenu.setMenu(R.layout.sliding_menu);

        // The item views are looked up only after setMenu has put the menu layout in place; looked
        // up earlier, they would not be found.
        aboutView = (TextView) slidingMenu.findViewById(R.id.tv_about_me);
        protocolView = (TextView) slidingMenu.findViewById(R.id.tv_user_protcal);
        logoutView = (TextView) slidingMenu.findViewById(R.id.tv_logout);
        modifyPasswordView = (TextView) slidingMenu.findViewById(R.id.tv_modify_pw);
        inviteView = (TextView) slidingMenu.findViewById(R.id.tv_invite_user);
        questionsView = (TextView) slidingMenu.findViewById(R.id.tv_questions);
    }

    public static void toggleMenu() {
        // Toggles with animation; calling it before any MainActivity has been created dereferences
        // a null slidingMenu.
        slidingMenu.toggle(true);
    }

    private void setMenuListeners() {
        aboutView.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        modifyPasswordView.setOnClickListener(this);
        inviteView.setOnClickListener(this);
        questionsView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_me:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_user_protcal:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
            case R.id.tv_logout:
                // Nothing is logged out here; the confirm dialog's listeners decide what happens.
                showAlertDialog(getString(R.string.tip), getString(R.string.wheather_to_exit), SweetAlertDialog.WARNING_TYPE);
                break;
            case R.id.tv_questions:
                startActivity(new Intent(this, QuestionsActivity.class));
                break;
            case R.id.tv_invite_user:
                // Registers the invite text, title, icon and a download link built from the
                // request host, and then the share panel is opened.
                shareWithResId(
                        getString(R.string.share_content),
                        getString(R.string.share_title),
                        R.mipmap.ic_launcher,
                        BaseRequest.getHost() + "/iShow/ishowDownload/swf/index.php");
                ShareHelper.showSharePanel(this, false);
                break;
            case R.id.tv_modify_pw:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
        }
    }

    protected void showAlertDialog(String title, String content, int type) {
        SweetAlertDialog alert = new SweetAlertDialog(this, type);
        alert.getProgressHelper().setBarColor(getResources().getColor(R.color.theme_color));
        alert.setContentText(content);
        alert.setTitleText(title);
        // Not cancelable, so back or an outside tap can't dismiss it; the user has to press one of
        // the two buttons.
        alert.setCancelable(false);
		/* 对话框显示 */
        alert.show();
        alert.setConfirmClickListener(
                new ConfirmClickListener(this))
                .setConfirmText(getString(R.string.ensure))
                .setCancelText(getString(R.string.cancel))
                .setCancelClickListener(
                        new LogoutCancelClickListener(this));
    }

    final void logout() {
        RequestTask<String> asyncTask = new RequestTask<String>(
                new ResponseStatusCallback(this));
        // Sends the current token in a LogoutQuery, and ResponseStatusCallback receives the reply.
        asyncTask.execute(new LogoutQuery(UserSession.getInstance().getToken()));
    }

    final void logoutWeixin() {
        // Signs out of WeChat through ShareHelper, and the listener receives the result.
        ShareHelper.logoutPlatform(this, SHARE_MEDIA.WEIXIN, new LogoutResultListener(this));
    }

    /**
     * 实现点击返回就跳转到手机的home界面。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The first press shows the toast, sets the flag and starts ExitTimerThread. A
                // second press goes home only while the flag is still set.
                if (!backPressedOnce) {
                    ToastUtils.showToast(this, "再按一次退出");
                    backPressedOnce = true;

                    new ExitTimerThread(this).start();
                } else {
                    backPressedOnce = false;

					/* 返回到手机的home界面 */
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    // The home intent puts the app in the background without finishing this
                    // activity.
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                }

                break;
            default:
                // Any other key clears the first back press and keeps its own handling.
                backPressedOnce = false;
                return super.onKeyDown(keyCode, event);
        }

        // Consuming the back key keeps the default handling from finishing the activity.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!dataLoaded) {
            loadUserData();
        }

        // Example: user type 2 always gets the full-screen swipe. Any other type gets it only when
        // logged in, and otherwise the menu can't be swiped open.
        if (UserSession.getInstance().getUserType() != 2
                && !UserSession.getInstance().getLoggedIn()) {

            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        } else {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }
    }

    private void loadUserData() {
        // Without a token there is no session to check, so no request is sent.
        if (StringUtil.isNullOrEmpty(UserSession.getInstance().getToken())
                || UserSession.getInstance().getToken().isEmpty()) {
            return;
        }

        // The reply goes to LoginConflictCallback, which is given this activity.
        RequestTask<String> asyncTask = new RequestTask<>(new LoginConflictCallback(this));
        asyncTask.execute(new IsLoginRequest());
    }

    private void loadAppConfig() {
        // Runs once per onCreate, and the reply to GetAndroidVersionRequest goes to
        // UpdateCheckCallback.
        new RequestTask<>(new UpdateCheckCallback(this)).execute(new GetAndroidVersionRequest());
    }

    final String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        String packVersionName = null;

        // 根据包名获取版本信息
        PackageInfo packInfo;
        try {
            // Looks up the fixed package name; if it isn't found, the error is logged and null is
            // returned.
            packInfo = packageManager.getPackageInfo(PACKAGE_NAME, 0);
            packVersionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, e.toString());
        }
        return packVersionName;
    }

}
