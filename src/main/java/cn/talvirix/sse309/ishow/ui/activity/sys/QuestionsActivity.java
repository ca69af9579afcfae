/*
 * Shows a bundled HTML page of common questions in a WebView. onCreate sets the layout and title,
 * then initWebView enables JavaScript and zoom without on-screen controls and loads the page.
 * getPageName returns TAG to BaseActivity.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;

/**
 * 常见问题Activity
 * @description : 显示常见问题
 *
 */
public class QuestionsActivity extends BaseActivity {

    private static final String TAG = "UserProtocolActivity";

    private WebView webView;

    private WebSettings webSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_questions);

        getTitleView().setText(R.string.questions);

        initWebView();
    }


    //初始化主页面
    private void initWebView() {

        webView = (WebView) findViewById(R.id.webview_questions);

        webSettings = webView.getSettings();

        //启用javascript
        webSettings.setJavaScriptEnabled(true);

        //不显示缩放控件
        webSettings.setDisplayZoomControls(false);

        //是否允许缓放
        webSettings.setSupportZoom(true);

        //支持内容的缓放
        webSettings.setBuiltInZoomControls(true);

        webView.loadUrl("file:///android_asset/questions/question.html");
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
