package cn.talvirix.sse309.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

/**
 * 不带选框的弹出框
 */
public class ConfirmDialog extends BaseDialog {
	
	private String title;
	private String message;
	private int layoutId;
	private boolean cancelable;
	
	/** 监听对象 */
	DialogFactory.ConfirmListener callback;
	private Button confirmButton;
	private TextView messageView;
	private TextView titleView;
	
	public ConfirmDialog(Context context, String title, String message,
			boolean cancelable, DialogFactory.ConfirmListener callback) {
		this(context, title, message, cancelable,
				ResourceIds.LayoutRes.custom_confirm_dialog, callback);
	}
	
	public ConfirmDialog(Context context, String title, String message,
			boolean cancelable, int layoutId, DialogFactory.ConfirmListener callback) {
		super(context);
		this.title = title;
		this.message = message;
		this.cancelable = cancelable;
		this.layoutId = layoutId;
		this.callback = callback;		
	}
	
	/**
	 * Only has an effect before onCreate. A value of 0 falls back to the default layout there.
	 */
	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}
	
	/**
	 * Not cancelable, and the button has no callback.
	 */
	public ConfirmDialog(Context context, String title, String message) {
		this(context, title, message, false,
				ResourceIds.LayoutRes.custom_confirm_dialog, null);
	}
	
	public ConfirmDialog(Context context, String title, String message,
			int layoutId, DialogFactory.ConfirmListener callback) {
		this (context, title, message, false, layoutId, callback);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A layout id of 0 means the default confirm layout.
		if (layoutId == 0)
			layoutId = ResourceIds.LayoutRes.custom_confirm_dialog;
		super.setContentView(layoutId);
		super.setTitle(title);
		super.setCancelable(cancelable);
		// Any layout used must contain the button, message and title IDs looked up below.
		confirmButton = (Button) this
				.findViewById(ResourceIds.IdRes.custom_confirm_dialog_button);
		// The button calls cancel(), so a registered OnCancelListener is notified as well.
		confirmButton.setOnClickListener(new CancelClickListener(this));

		messageView = (TextView) findViewById(ResourceIds.IdRes.custom_confirm_dialog_msg_text);
		messageView.setText(message);
		if (messageView.getLineCount() == 1) {
			messageView.setGravity(Gravity.CENTER);
		} else {
			messageView.setGravity(Gravity.LEFT);
		}
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

		titleView = (TextView) findViewById(ResourceIds.IdRes.confirm_title_text);
		// The title is always set, even when null or empty. It is never hidden.
		titleView.setText(title);
	}
}
