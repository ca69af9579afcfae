/*
 * Watches outgoing-call and phone-state broadcasts and covers the screen with a show window about
 * the other party; nothing happens without a phone radio or a logged-in session. A dialled or
 * ringing number is stored in UserSession and, unless isVipNumber matches, showFloatWindow
 * inflates the window and setupWebView starts GetPhoneShowQuery for both numbers.
 * PhoneDetailCallback then fills it through updateViews or hides it. The window, window manager
 * and showing flag are static and shared with DenyClickListener and HideWindowTask, and each idle
 * state schedules a hide three minutes later.
 */
package cn.talvirix.sse309.ishow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetPhoneShowQuery;
import cn.talvirix.sse309.ishow.net.response.NoticeResponse;
import cn.talvirix.sse309.ishow.util.StringUtil;
import cn.talvirix.sse309.ishow.util.UserPreferences;
import com.android.telephony.ITelephony;

import java.lang.reflect.Method;

public class PhoneReceiver extends BroadcastReceiver {

    private final String logTag = "PhoneStatReceiver";

    private Show showInfo;

    private TelephonyManager telephonyManager;

    NoticeResponse detailData;

    /**
     * Set true after addView and false after the removals in showFloatWindow, DenyClickListener
     * and HideWindowTask; static so every PhoneReceiver object and those helpers share it.
     */
    static boolean isWindowShowing = false;
    /**
     * True from a ringing broadcast until the next outgoing call; lets the idle branch tell the
     * end of an incoming call from the end of an outgoing one.
     */
    private static boolean isRinging = false;
    private static boolean isVip;

    private TextView denyPhoneView;
    private TextView showNameView;
    private TextView showDescView;
    private TextView viewCountView;
    private TextView shareCountView;
    private TextView channelView;
    private WebSettings webSettings;

    private String phoneNumber;// 来电或去电 的 电话；

    private String myPhone;// 自己的电话号
    Context context;
    /**
     * Static, like floatWindowLayout, so a window added while handling one broadcast can be
     * removed while handling a later one or by the delayed task.
     */
    static WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;

    WebView detailWebView;

    private RelativeLayout contentLayout;
    static RelativeLayout floatWindowLayout;

    @Override
    public void onReceive(Context context, Intent intent) {
        telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reloads the session from preferences, where VipStatusCallback saves the enabled flag,
        // before the login and VIP checks read it.
        UserPreferences.restoreUserInfo();
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE || !UserSession.getInstance().getLoggedIn()) {
            Log.i(logTag, "手机无卡或未登录");
        } else {
            Log.i(logTag, "电话监听");
            /**
             * 用broadcastreceiver监听的第一个状态：用户去电或来电的电话号码；
             * */
            if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                isRinging = false;
                phoneNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
/**
 *
 * 获取到去电的电话号码
 *
 * */
                // The last 11 digits drop a dialled prefix such as +86, before the VIP check and
                // the stored number that the show query reads.
                int length = phoneNumber.length();
                // Example: a 14-character number gives substring(3), the final 11 characters; a
                // 10-character number is kept whole.
                if (length >= 11)
                    phoneNumber = phoneNumber.substring(length - 11);
                /**
                 * 存入当前拨打的电话号码；
                 * */
                UserSession.getInstance().setCallNumber(phoneNumber);
                // isVipNumber rereads the number just stored in the session, so the shortened form
                // is the one tested.
                isVip = isVipNumber();
                myPhone = UserSession.getInstance().getPhone();
                Log.i(logTag, phoneNumber);
                if (!isVip) {
                    Log.i(logTag, "不是Vip");
                    showFloatWindow();
                } else
                    Log.i(logTag, "是Vip");
            } else {
                // Other broadcasts are judged by the current call state; the offhook state matches
                // no case and does nothing.
                switch (telephonyManager.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        isRinging = true;
                        phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                        Log.i(logTag, "RINGING :" + phoneNumber);
                        UserSession.getInstance().setCallNumber(phoneNumber);
                        if (!isVipNumber())
                            showFloatWindow();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // After an outgoing call the window is shown if none is up; after an
                        // incoming call isRinging is still true, so nothing new is shown.
                        if (!isRinging && !isWindowShowing) {
                            showFloatWindow();
                        }
                        hideFloatWindowDelayed();
                        break;
                }
            }
        }
    }

    private boolean isVipNumber() {
        // Reads the number from the session, not from the field, so callers must store it there
        // first.
        phoneNumber = UserSession.getInstance().getCallNumber();
        // VIP only when the session's enabled flag is on and the number starts with one of the
        // four listed prefixes; either condition alone is not enough.
        if (UserSession.getInstance().getEnabled() && (phoneNumber.startsWith("133") || phoneNumber.startsWith("153") ||
                phoneNumber.startsWith("180") || phoneNumber.startsWith("189"))) {
            return true;
        } else
            return false;
    }

    /***
     * 展示获取到的信息
     */
    private void showFloatWindow() {
        try {
            context = AppData.getInstance().getApplicationContext();
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            else
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;

            // Not focusable, so key input goes to the windows below rather than to this one.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // A window still up from the last call comes down before the new one replaces it.
            if (isWindowShowing) {
                windowManager.removeView(floatWindowLayout);
                isWindowShowing = false;
            }
            // A fresh layout is inflated without a parent on every call, so the web view and text
            // views start empty.
            floatWindowLayout
                    = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.float_window, null);
            // setupWebView takes the web view from the new layout and starts the show request;
            // bindViews then looks up the text views that updateViews writes.
            setupWebView();
            bindViews();
            if (floatWindowLayout.getParent() == null) {
                windowManager.addView(floatWindowLayout, layoutParams);
                isWindowShowing = true;
                Log.i(logTag, "Layout's parent is null");
            } else
                Log.i(logTag, "Error:Layout's parent is not null");
        } catch (Exception e) {
            // Any failure, such as the system refusing to add the window, is only logged; if
            // addView did not complete, the flag is not set true here.
            Log.i(logTag, e.toString());
        }


    }

    private void bindViews() {
        denyPhoneView = (TextView) floatWindowLayout.findViewById(R.id.tv_deny_phone);
        showNameView = (TextView) floatWindowLayout.findViewById(R.id.tv_show_name);
        showDescView = (TextView) floatWindowLayout.findViewById(R.id.tv_show_desc);
        viewCountView = (TextView) floatWindowLayout.findViewById(R.id.tv_view_count);
        shareCountView = (TextView) floatWindowLayout.findViewById(R.id.tv_share_count);
        channelView = (TextView) floatWindowLayout.findViewById(R.id.tv_channle);

        denyPhoneView.setOnClickListener(new DenyClickListener(this));

    }

    private void setupWebView() {
        detailWebView = (WebView) floatWindowLayout.findViewById(R.id.wv_show_detail);
        webSettings = detailWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        detailWebView.setBackgroundColor(Color.TRANSPARENT);
        detailWebView.setWebChromeClient(new WebChromeClient());
        detailWebView.setWebViewClient(new DetailWebViewClient(this));
        detailWebView.requestFocus();

        loadPhoneData();

    }

    private void loadPhoneData() {
        RequestTask<NoticeResponse> task = new RequestTask<>(new PhoneDetailCallback(this));
        // Both numbers come from the session: the other party's as stored by onReceive, the user's
        // own from getPhone.
        phoneNumber = UserSession.getInstance().getCallNumber();
        myPhone = UserSession.getInstance().getPhone();
        Log.d(logTag, "hisPhone" + phoneNumber + ";;; " + "MyPhone: " + myPhone);
        task.execute(new GetPhoneShowQuery(myPhone, phoneNumber));
    }

    final void updateViews() {
        showInfo = detailData.getShow();
        // Only type 1 shows load a page into the web view; for other types it loads nothing, and
        // the text fields are filled either way.
        if (1 == showInfo.getType()) {
            detailWebView.loadUrl(showInfo.getUrl());
        }
        showNameView.setText(showInfo.getName());
        showDescView.setText(showInfo.getDescription());
        viewCountView.setText(showInfo.getViewCount() + "");
        shareCountView.setText(showInfo.getShareCount() + "");
        // The channel line is hidden when StringUtil.isNull reports the name or the name is empty,
        // and shown with the name otherwise.
        if (StringUtil.isNull(showInfo.getChannelName()) || showInfo.getChannelName().isEmpty()) {
            channelView.setVisibility(View.GONE);
        } else {
            channelView.setVisibility(View.VISIBLE);
            channelView.setText(showInfo.getChannelName());
        }
    }
    /**
     * 接听来电
     */
    private void answerPhone() {
        // Despite its name this only silences the ringer, through the ITelephony object returned
        // by TelephonyManager's non-public getITelephony reached by reflection; any failure is
        // printed and ignored.
        TelephonyManager telephonyManager
                = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method m = TelephonyManager.class.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            ITelephony itelephony = (ITelephony) m.invoke(telephonyManager);
            itelephony.silenceRinger();//静音
            Log.i(logTag, "AnswerPhone");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 挂断电话
     */
    private void endPhone() {
        // Ends the call through the same reflected interface, then removes the float window if a
        // layout was ever inflated; failures are printed and ignored.
        TelephonyManager telephonyManager
                = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method m = TelephonyManager.class.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            ITelephony iTelephony = (ITelephony) m.invoke(telephonyManager);
            iTelephony.endCall();//挂断电话
            if (null != floatWindowLayout) {
                windowManager.removeView(floatWindowLayout);
            }

            Log.i(logTag, "EndPhone");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideFloatWindowDelayed() {
        // The Handler posts to the looper of the thread running onReceive; the task fires after 3
        // * 60 * 1000 = 180000 ms, three minutes.
        Handler handler = new Handler();
        handler.postDelayed(new HideWindowTask(this), 3 * 60 * 1000);
    }
}
