package cn.talvirix.sse309.dialog;

import android.view.View;

/**
 * Internal listener to handle dialog button clicks.
 */
class NegativeClickListener implements View.OnClickListener {
	
	final TwoButtonDialog dialog;

	NegativeClickListener(TwoButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Same as the positive button. The dialog closes first, and a null negativeListener makes
		// this a plain close.
		this.dialog.dismiss();
		if (this.dialog.negativeListener != null) {
			this.dialog.negativeListener.onConfirm();
		}
	}
	
}
