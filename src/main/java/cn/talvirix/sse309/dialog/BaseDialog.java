package cn.talvirix.sse309.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * 弹出框基类
 */
public class BaseDialog extends AlertDialog {
	
	private static final String TAG = "BaseDialog";

	public BaseDialog(final Context context) {
		super(context);
		// The context must be an Activity, otherwise the cast throws ClassCastException.
		super.setOwnerActivity((Activity) context);
	}
	
	public BaseDialog(final Context context, final int themeResId) {
		super(context, themeResId);
		super.setOwnerActivity((Activity) context);
	}

	@Override
	public void show() {
		// If the window token is no longer valid, show() ends without showing anything.
		try {
			super.show();
		} catch (WindowManager.BadTokenException ex) {
			// do nothing
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
