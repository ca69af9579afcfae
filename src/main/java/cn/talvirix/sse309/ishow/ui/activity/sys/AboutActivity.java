/*
 * Shows a server-hosted web page inside a WebView. onCreate sets the layout and title, then
 * initWebView configures the WebSettings and loads an address built from BaseRequest.getHost().
 * getPageName returns TAG to BaseActivity.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;

/**
 * 关于我们Activity
 *
 */
public class AboutActivity extends BaseActivity {

    private static final String TAG = "UserProtocolActivity";

    private WebView webView;

    private WebSettings webSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        getTitleView().setText(R.string.about_me);

        initWebView();
    }

    //初始化主页面
    private void initWebView() {

        // Must run after setContentView in onCreate, or findViewById would find no view to
        // configure.
        webView = (WebView) findViewById(R.id.webview_about_me);

        webSettings = webView.getSettings();

        //启用javascript
        webSettings.setJavaScriptEnabled(true);

        //是否允许缓放
        webSettings.setSupportZoom(true);

        //不显示缩放控件
        webSettings.setDisplayZoomControls(false);

        //支持内容的缓放
        webSettings.setBuiltInZoomControls(true);

        //加载网络图片
        webSettings.setBlockNetworkImage(false);

        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //使用宽视口
        webSettings.setUseWideViewPort(true);

        //将内容调整为单列显示
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The host prefix comes from BaseRequest, so the page follows whichever server the network
        // layer points at. All settings above are applied before this call so they already hold
        // when the page loads.
        webView.loadUrl(BaseRequest.getHost()+"/iShow/index.php?r=UserManager/User/UserManual");
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
