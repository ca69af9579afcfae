package cn.talvirix.sse309.dialog;

import android.view.View;

/**
 * Internal listener to handle dialog button clicks.
 */
class CancelClickListener implements View.OnClickListener {
	
	final ConfirmDialog dialog;
	
	CancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Uses cancel() rather than dismiss(), so cancel listeners also run. The callback is
		// invoked after that.
		this.dialog.cancel();
		if (this.dialog.callback != null) {
			this.dialog.callback.onConfirm();
		}
	}
	
}
