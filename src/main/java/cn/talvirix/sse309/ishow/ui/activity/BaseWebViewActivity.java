/*
 * Abstract base for screens that show a web page. setContentView makes the window full screen,
 * plays the enter animation and attaches a swipe-back layout, while the back key and finish play
 * the exit animation. MyWebViewClient turns JavaScript on as a page starts and again as it
 * finishes. When a page finishes, it hands the WebView's drawing cache to the subclass and then
 * injects a script that makes every image clickable. A click comes back through
 * JavascriptInterface.openImage, which refills the imageUrls list with the page's image addresses.
 * Subclasses supply getScreenName and onDrawingCacheReady.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.share.ShareActivity;
import cn.talvirix.sse309.ishow.view.SwipeBackLayout;

import java.util.ArrayList;

/**
 * 继承自ShareActivity的webview 类，用于显示网页，以及网页中图片的点击
 */
@SuppressLint("SetJavaScriptEnabled")
public abstract class BaseWebViewActivity extends ShareActivity implements
        DialogInterface.OnCancelListener {

    /**
     * Null until setContentView runs, since that is the only place it is assigned.
     */
    public SwipeBackLayout swipeBackLayout;

    /**
     * Filled only by openImage, which clears it first, so it holds the image addresses of the last
     * page whose image was clicked, in document order.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The window flags, the transition and the swipe-back layout are applied after the layout
        // is set, so the content already exists when attachToActivity runs on this activity.
        super.setContentView(layoutResID);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Enter animation for this screen; the 0 gives the screen underneath no exit animation.
        overridePendingTransition(R.anim.activity_ani_enter, 0);
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
                R.layout.swipe_back_layout, null);
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 从当前activity跳转到下一个activity
     *
     * @param cls 下一个activity的类
     */
    @SuppressWarnings("rawtypes")
    protected void openActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);

        startActivity(intent);
    }

    /**
     * 从当前activity跳转到下一个activity，除此之外可附带一个数据集bundle
     *
     * @param cls 下一个windows名称
     * @param b   数据集bundle
     */
    protected void openActivityWithExtras(Class<?> cls, Bundle b) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtras(b);

        startActivity(intent);
    }

    /**
     * 返回启动此activity的intent所附带的数据
     */
    protected Bundle getIntentBundle() {
        // Returns null when the starting intent carried no extras, so callers check before reading
        // keys.
        return getIntent().getExtras();
    }

    public abstract String getScreenName();

    /**
     * 页面加载完后，传入webview的绘图缓存
     */
    protected abstract void onDrawingCacheReady(Bitmap bitmap);

    /*
     * (non-Javadoc)
     *
     * @see
     * android.content.DialogInterface.OnCancelListener#onCancel(android.content
     * .DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * WebViewClient 类，用于在页面加载完后注入图片点击脚本
     */
    public class MyWebViewClient extends WebViewClient {

        /*
         * (non-Javadoc)
         *
         * @see
         * android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit
         * .WebView, java.lang.String)
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.webkit.WebViewClient#onPageFinished(android.webkit.WebView,
         * java.lang.String)
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // A javascript: URL only runs with JavaScript on, so this is set before
            // injectImageClickScript below.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

            // The subclass gets the drawing cache before the image script is injected, so it sees
            // the page before its images are made clickable.
            onDrawingCacheReady(view.getDrawingCache());
            injectImageClickScript(view);
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.webkit.WebViewClient#onPageStarted(android.webkit.WebView,
         * java.lang.String, android.graphics.Bitmap)
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Turned on at start as well, so the page's own scripts run while it loads and not
            // only after it finishes.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);

        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.webkit.WebViewClient#onReceivedError(android.webkit.WebView,
         * int, java.lang.String, java.lang.String)
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * 在页面加载完后，对图片的点击行为进行脚本注入
     *
     * @param view 此页面的webview
     */
    private void injectImageClickScript(WebView view) {
        // Collects every img src in document order and makes each image call
        // window.imagelistner.openImage with the full list, one address a line, and its own src. The name
        // "imagelistner" must match the name the interface object is registered under in the
        // WebView.
        view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var urls = new Array();for(var i=0;i<objs.length;i++)  {    urls[i] = objs[i].src;          objs[i].onclick=function()      {          window.imagelistner.openImage(urls.join(\"\\n\"), this.src);      }  }})()");
    }

    /**
     * 集成JavaScriptInterface类，用于判断用户所点击的图片是哪一个
     */
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 在网页上点击图片时由脚本调用，记录页面中所有图片的地址
         */
        @android.webkit.JavascriptInterface
        public void openImage(String imgUrls, String curImgUrl) {
            // A script array can't cross the bridge, so the page sends the addresses one a line.
            String[] imgUrl = imgUrls.split("\n");
            Intent intent = new Intent();
            Bundle b = new Bundle();

            // This runs on the WebView's script bridge thread, not the main thread. Clearing first
            // keeps addresses from an earlier click or page from piling up, so a repeated click
            // rebuilds the same list.
            imageUrls.clear();
            Boolean getIndex = false;
            // Example: imgUrls "a.jpg\nb.jpg" splits into two entries, which are added in order;
            // an empty string splits into one empty entry.
            for (int i = 0; i < imgUrl.length; i++) {
                imageUrls.add(imgUrl[i]);
                System.out.println("Url:" + imgUrl[i]);

                // getIndex turns true only at the first exact string match with curImgUrl. For
                // a.jpg, b.jpg, a.jpg with a.jpg clicked, it turns true at the first entry and the
                // later match changes nothing.
                if (!getIndex && imgUrl[i].equals(curImgUrl)) {
                    getIndex = true;
                }
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both the back key and finish set the exit animation after super, with no enter animation
        // for the screen revealed beneath.
        overridePendingTransition(0, R.anim.activity_ani_exist);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_ani_exist);
    }
}
