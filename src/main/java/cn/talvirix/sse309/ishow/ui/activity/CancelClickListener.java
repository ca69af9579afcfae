/*
 * Cancel action of the new-version dialog built by UpdateCheckCallback. It only dismisses the
 * dialog with its animation and starts no download.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelClickListener implements SweetAlertDialog.OnSweetClickListener {
	final UpdateCheckCallback parent;

	CancelClickListener(UpdateCheckCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sDialog) {
		sDialog.dismissWithAnimation();
	}
}
