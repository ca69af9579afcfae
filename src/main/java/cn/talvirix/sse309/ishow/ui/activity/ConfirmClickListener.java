package cn.talvirix.sse309.ishow.ui.activity;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.pedant.SweetAlert.SweetAlertDialog;

class ConfirmClickListener implements SweetAlertDialog.OnSweetClickListener {
	final MainActivity activity;

	ConfirmClickListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		// A logged-in session takes precedence, so logoutWeixin runs only for user type 2 when
		// not logged in. The dialog closes in every case.
		if (UserSession.getInstance().getLoggedIn()) {
			activity.logout();
		} else if (UserSession.getInstance().getUserType() == 2) {
			activity.logoutWeixin();
		}
		sweetAlertDialog.dismiss();
	}
}
