/*
 * Loads the server's contact list into ContactActivity and tells it loading finished. The progress
 * dialog is closed for every reply.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.ContactListResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class ContactFetchCallback implements RequestTask.ResultCallback<ContactListResponse> {
    final ContactActivity activity;

    ContactFetchCallback(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ContactListResponse response) {
        activity.showLoadingDialog(false);
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else if (response.getCode() == 1) {
            ContactActivity.addContacts(activity, response.getContacts());
            activity.onContactsLoaded();
        } else {
            // Unlike the chooser's callback, this toasts the server message only when the code is
            // not 1, so success is silent.
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
