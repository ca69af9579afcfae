package cn.talvirix.sse309.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

/**
 * 带多选框的弹出框
 */
public class CheckBoxDialog extends ConfirmDialog {

	private String checkBoxText;
	private CheckBox checkBox;

	public CheckBoxDialog(Context context,
			String title, String message, String checkBoxText,
			DialogFactory.ConfirmListener callback) {
		// The layout must also contain every view ConfirmDialog looks up. This constructor makes
		// the dialog non-cancelable.
		super(context, title, message,
				ResourceIds.LayoutRes.custom_confirm_checkbox_dialog, callback);
		this.checkBoxText = checkBoxText;
	}

	/**
	 * checkBox is set only in onCreate. Calling this before the dialog is created throws
	 * NullPointerException.
	 */
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		checkBox = (CheckBox) this.findViewById(ResourceIds.IdRes.confirm_checkbox);
		checkBox.setText(checkBoxText);
	}
}
