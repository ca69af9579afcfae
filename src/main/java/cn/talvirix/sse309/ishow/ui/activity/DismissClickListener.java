/*
 * Cancel action of the login-conflict dialog. It dismisses the dialog without animation, and the
 * user stays logged out.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {

	final LoginConflictCallback parent;
	
	DismissClickListener(LoginConflictCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sDialog) {
		sDialog.dismiss();
	}
}
