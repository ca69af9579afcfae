package cn.talvirix.sse309.dialog;

import android.view.View;

/**
 * Internal listener to handle dialog button clicks.
 */
class PositiveClickListener implements View.OnClickListener {

	final TwoButtonDialog dialog;
	
	PositiveClickListener(TwoButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the listener runs. A null listener only closes the
		// dialog.
		this.dialog.dismiss();
		if (this.dialog.positiveListener != null) {
			this.dialog.positiveListener.onConfirm();
		}
	}
}
