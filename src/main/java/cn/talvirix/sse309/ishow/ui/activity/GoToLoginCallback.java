/*
 * Confirm listener that opens LoginActivity from the held DialogActivity when the user confirms
 * the dialog.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.content.Intent;

import cn.talvirix.sse309.dialog.DialogFactory;
import cn.talvirix.sse309.ishow.ui.activity.sys.LoginActivity;

class GoToLoginCallback implements DialogFactory.ConfirmListener {
    final DialogActivity activity;

    GoToLoginCallback(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Request code 1 comes back to the DialogActivity's onActivityResult, so the login result
        // can be told apart there by that code.
        activity.startActivityForResult(intent, 1);
    }
}
