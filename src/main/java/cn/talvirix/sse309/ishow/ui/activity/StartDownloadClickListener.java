/*
 * Confirm action of the new-version dialog. It starts DownloadService from MainActivity with an
 * explicit intent carrying the download_service action, then dismisses the dialog with its
 * animation.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.content.Intent;

import cn.talvirix.sse309.ishow.receiver.DownloadService;
import cn.pedant.SweetAlert.SweetAlertDialog;

class StartDownloadClickListener implements SweetAlertDialog.OnSweetClickListener {
	final UpdateCheckCallback parent;

	StartDownloadClickListener(UpdateCheckCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sDialog) {
		Intent intent = new Intent(parent.activity, DownloadService.class);
		intent.setAction("cn.talvirix.sse309.ishow.download_service");			
		parent.activity.startService(intent);
		sDialog.dismissWithAnimation();
	}
}
