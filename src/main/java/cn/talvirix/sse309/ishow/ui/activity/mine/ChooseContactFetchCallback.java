/*
 * Fills the contact chooser from the server's contact list. Each loaded item gets an unchecked
 * state before the activity is told the contacts are loaded.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.ContactListResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class ChooseContactFetchCallback implements RequestTask.ResultCallback<ContactListResponse> {
    final ChooseContactActivity activity;

    ChooseContactFetchCallback(ChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ContactListResponse response) {
        activity.showLoadingDialog(false);
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            if (response.getCode() == 1) {
                ChooseContactActivity.addContacts(activity, response.getContacts());
                // One false is appended per entry in contactItems, keeping checkedStates
                // index-aligned with the list, which the confirm click relies on. It runs after
                // addContacts, so the count includes the new items.
                for (int i = 0; i < activity.contactItems.size(); i++) {
                    activity.checkedStates.add(false);
                }
                activity.onContactsLoaded();
            }
            // The server message is toasted for any non-null reply, success included.
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
