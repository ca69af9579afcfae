package cn.talvirix.sse309.ishow.ui.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Dialog button handler whose only effect is closing the dialog.
 */
class DismissClickListener2 implements SweetAlertDialog.OnSweetClickListener {
	final MainActivity activity;

	DismissClickListener2(MainActivity a) {
		activity = a;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}
}
