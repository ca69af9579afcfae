/*
 * Confirm listener for the phone-prefix warning that only closes that dialog; the popup's
 * slide-out was already started by the click.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final CreatePopupWindow popup;

    DismissDialogListener(CreatePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
