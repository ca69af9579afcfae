package cn.talvirix.sse309.dialog;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final ProgressDialog dialog;

    CancelClickListener2(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Any click on the bound view cancels the held dialog.
     */
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
