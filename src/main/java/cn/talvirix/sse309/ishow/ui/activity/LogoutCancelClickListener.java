/*
 * The cancel handler for the logout SweetAlert dialog; it holds a MainActivity but changes none of
 * its state.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Dialog button handler whose only effect is closing the dialog.
 */
class LogoutCancelClickListener implements SweetAlertDialog.OnSweetClickListener {
	final MainActivity activity;

	LogoutCancelClickListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}
}
