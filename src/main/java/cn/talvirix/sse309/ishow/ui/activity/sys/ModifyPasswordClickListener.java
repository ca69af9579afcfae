/*
 * Submits the new password only when the activity's validatePasswords check returns true; a failed
 * check sends nothing.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.view.View;

class ModifyPasswordClickListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;

    ModifyPasswordClickListener(ModifyPasswordActivity modifyPasswordActivity) {
        this.activity = modifyPasswordActivity;
    }

    @Override
    public void onClick(View view) {

        if (this.activity.validatePasswords()) {
            this.activity.submitNewPassword();
        }
    }
}
