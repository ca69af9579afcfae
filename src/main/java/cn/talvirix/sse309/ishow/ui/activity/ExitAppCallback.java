/*
 * Confirm listener that ends the whole process with exit status 0 through System.exit as soon as
 * the user confirms.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.talvirix.sse309.dialog.DialogFactory;

class ExitAppCallback implements DialogFactory.ConfirmListener {
    final DialogActivity activity;

    ExitAppCallback(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        System.exit(0);
    }
}
