/*
 * Dialog button handler that closes the dialog it was clicked in and does nothing else.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {

    final MineShowAdapter owner;

    DismissClickListener(MineShowAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
