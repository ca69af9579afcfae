/*
 * Ties one ProgressDialog to a view's clicks so that the view acts as that dialog's cancel
 * control, with one listener per dialog.
 */
package cn.talvirix.sse309.dialog;

import android.view.View;

class ProgressCancelClickListener implements View.OnClickListener {
    final ProgressDialog dialog;

    ProgressCancelClickListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Any click on the bound view cancels the held dialog.
     */
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
