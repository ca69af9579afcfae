/*
 * Compares the Android version the server reports with the running app's version name after
 * MainActivity's version query. With a code of 1 and any difference between the two, it shows a
 * non-cancelable dialog that offers a download or cancel.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask.ResultCallback;
import cn.talvirix.sse309.ishow.net.response.AndroidVersionResponse;
import cn.talvirix.sse309.ishow.util.DialogUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

class UpdateCheckCallback implements ResultCallback<AndroidVersionResponse> {

	final MainActivity activity;

	UpdateCheckCallback(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(AndroidVersionResponse data) {
		if (data != null && data.getCode() == 1) {
			String newVersion = data.getAndroidVersion();
			String currentVersion = activity.getVersionName();
			// Plain string equality: any mismatch, such as 1.3 against 1.2, opens the prompt, and
			// matching strings show nothing.
			if(!newVersion.equals(currentVersion)) {
				DialogUtils.showConfirmDialog(activity, "温馨提示", "爱秀魔方有新的版本上线了，快去试试吧！",
						SweetAlertDialog.NORMAL_TYPE,
						activity.getString(R.string.ensure), new StartDownloadClickListener(this), "取消",
						new CancelClickListener(this), false);
			}
		}
	}
}
