/*
 * Handles the show query started by PhoneReceiver.loadPhoneData. No response is treated as a
 * network failure: a toast is shown and the web view falls back to a page bundled in the app's
 * assets. Code 1 stores the response and fills the window; any other code hides it.
 */
package cn.talvirix.sse309.ishow.receiver;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.NoticeResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class PhoneDetailCallback implements RequestTask.ResultCallback<NoticeResponse> {
    final PhoneReceiver receiver;

    PhoneDetailCallback(PhoneReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(NoticeResponse response) {
        if (null == response) {
            ToastUtils.showToastResId(this.receiver.context, R.string.internet_error);
            receiver.detailWebView.loadUrl("file:///android_asset/offlineshow/index.html");
        } else {
            if (response.getCode() == 1){
                receiver.detailData = response;
                this.receiver.updateViews();}
            else // 对方没有可展示的秀：不留空窗口挡住来电界面
                new HideWindowTask(receiver).run();
        }
    }
}
