/*
 * Splash screen: on create it initialises app data, fades the layout in and posts LauncherRunnable
 * to run after 500 ms. enterApp sends the user to the intro pages or to the main screen and then
 * finishes the splash. Every resume also sets a repeating alarm broadcast and starts the daemon
 * and phone services.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.appconfig.DeviceInfo;
import cn.talvirix.sse309.ishow.receiver.DaemonService;
import cn.talvirix.sse309.ishow.receiver.PhoneService;

public class LauncherActivity extends Activity {

    public static final String TAG = "LauncherActivity";
    public static final String PACKAGE_NAME = "cn.talvirix.sse309.ishow";
    private final String timerAction = "android.intent.action.ATSS.Timer";

    private RelativeLayout launcherLayout;
    private DeviceInfo settings;

    boolean firstTime = false;

    int savedVersionCode = 0;
    int versionCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化并加载布局
        setContentView(R.layout.activity_launcher);
        launcherLayout = (RelativeLayout) findViewById(R.id.rl_launcherPage);

        // With no AppData instance, initialisation is skipped and only a console line is printed.
        if (AppData.getInstance() == null) {
            System.out.println("为什么是空?");
        } else {
            AppData.getInstance().initApp();
        }

        // 延迟进入应用，并设置动画
        new Handler().postDelayed(new LauncherRunnable(this), 500);

        AlphaAnimation launcherAnimation = new AlphaAnimation(0.3f, 1.0f);
        launcherAnimation.setDuration(1500);
        launcherLayout.startAnimation(launcherAnimation);
    }

    final void enterApp() {
        settings = AppData.getInstance().getDeviceInfo();
        try {
            /** 判断设备是否初次启动或版本有更新，如果是，则跳转到LeadingPageActivity，否则到MainActivity */
            firstTime = settings.isFirstLaunch();
            versionCode = settings.getVersionCode();
            savedVersionCode = settings.getSavedVersionCode();
        } catch (Exception e) {
            // After a failed read, the remaining fields keep their earlier values (false and 0 on
            // a first call), so with firstTime false the check below picks MainActivity.
            e.printStackTrace();
        }

        // Example: saved version 3 and current version 4 shows the intro, while 4 and 4 goes
        // straight to MainActivity.
        if (firstTime || savedVersionCode < versionCode) {
            startActivity(new Intent(this, LeadingPageActivity.class));
        } else {
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("first_time", false);
            startActivity(i);
        }

        // The current version is saved whichever screen was chosen, so the intro shows once per
        // upgrade unless isFirstLaunch still returns true.
        settings.setSavedVersionCode(versionCode);
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();

        scheduleTimer();
        startDaemonService();
        startPhoneService();
    }

    /**
     * 启动保活服务
     */
    private void startDaemonService() {
        Intent daemon = new Intent(this, DaemonService.class);

        startService(daemon);
    }

    private void scheduleTimer() {
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent infoCheckIntent = new Intent(timerAction);

        // FLAG_RECEIVER_FOREGROUND exists only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= 16) {
            infoCheckIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        }

        // The request code and the intent are the same on every call, so each resume gets the
        // matching PendingIntent and setRepeating replaces the earlier alarm instead of adding
        // another.
        PendingIntent sender = PendingIntent.getBroadcast(this, 1, infoCheckIntent, 0);

        // Fires first right away, waking the device, then every 10 × 60 × 1000 = 600000 ms, which
        // is ten minutes.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 10 * 60 * 1000, sender);

    }

    /**
     * 启动电话服务
     */
    private void startPhoneService() {
        Intent service = new Intent(this, PhoneService.class);
        service.setAction("cn.talvirix.sse309.ishow.phone_service");

        startService(service);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
