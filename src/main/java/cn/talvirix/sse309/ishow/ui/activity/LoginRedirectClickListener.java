/*
 * Confirm action of the login-conflict dialog. It dismisses the dialog and opens LoginActivity
 * from the MainActivity held by its parent callback, leaving MainActivity open beneath it.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.content.Intent;

import cn.talvirix.sse309.ishow.ui.activity.sys.LoginActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

class LoginRedirectClickListener implements SweetAlertDialog.OnSweetClickListener {

	final LoginConflictCallback parent;
	
	LoginRedirectClickListener(LoginConflictCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sDialog) {
		sDialog.dismiss();
		parent.activity.startActivity(new Intent(parent.activity, LoginActivity.class));
	}
}
