/*
 * Keeps link clicks inside the float window's web view by loading each URL into that same view and
 * returning true, so the WebView treats the navigation as handled.
 */
package cn.talvirix.sse309.ishow.receiver;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

    final PhoneReceiver receiver;

    DetailWebViewClient(PhoneReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                             /* this is important, otherwise webview will call the default browser to open the link*/
        view.loadUrl(url);
        return true;

    }
}
