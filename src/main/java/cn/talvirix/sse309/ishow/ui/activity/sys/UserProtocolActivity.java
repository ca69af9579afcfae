/*
 * Shows the user protocol, a bundled HTML page from the app's assets, in a WebView titled with the
 * user_protocol string. Pinch zoom is on, while the on-screen zoom buttons stay hidden.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;

/**
 * 用户协议Activity
 *
 */
public final class UserProtocolActivity extends BaseActivity{

    private static final String TAG = "UserProtocolActivity";

    private WebSettings webSettings;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protcal);
        getTitleView().setText(R.string.user_protocol);
        initWebView();
    }

    /**
     * Pinch zoom needs both setSupportZoom and setBuiltInZoomControls, and
     * setDisplayZoomControls(false) then hides only the buttons.
     */
    private void initWebView() {
        webView = (WebView) this.findViewById(R.id.webview_user_protocal);
        webSettings = webView.getSettings();

        //设置javascript可以运行
        webSettings.setJavaScriptEnabled(true);

        //不显示缩放按钮
        webSettings.setDisplayZoomControls(false);

        //设置是否可以缩放
        webSettings.setSupportZoom(true);

        //设置是否带触摸缩放的功能
        webSettings.setBuiltInZoomControls(true);

        //加载本地的用户协议页面
        webView.loadUrl("file:///android_asset/disclaimer/disclaimer.html");
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
