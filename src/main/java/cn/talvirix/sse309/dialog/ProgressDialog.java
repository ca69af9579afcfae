package cn.talvirix.sse309.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvirix.sse309.log.Logger;

/**
 * 显示载入进度的弹出框
 */
public class ProgressDialog extends BaseDialog {
	
	/**
	 * Delay in milliseconds (10 s) before dismissTask runs after show().
	 */
	public static final int DEFAULT_DELAY = 10000; 
	private String title;
	private Context context;
	private int imageResId;
	private String message;
	private boolean cancelable;
	private Button negativeButton;
	private ImageView imageView;
	private TextView messageView;
	private Handler handler;
	private int delayMillis;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutRes.custom_progress_dialog);
		// A null title leaves the window title untouched.
		if (title != null)
			super.setTitle(title);
		super.setCancelable(cancelable);
		negativeButton = (Button) this.findViewById(ResourceIds.IdRes.custom_progress_dialog_negative_button);
		// A non-cancelable dialog hides the negative button, but the listener is still attached.
		if (!cancelable) {
			negativeButton.setVisibility(View.GONE);
		}
		negativeButton.setOnClickListener(new ProgressCancelClickListener(this));

		imageView = (ImageView) this.findViewById(ResourceIds.IdRes.custom_progress_dialog_image);
		// The image is shown only for a positive resource id. The default of -1 hides it.
		if (imageResId > 0)
			imageView.setImageResource(imageResId);
		else
			imageView.setVisibility(View.GONE);

		messageView = (TextView) findViewById(ResourceIds.IdRes.custom_progress_dialog_msg_text);
		messageView.setText(message);
		// The context must be an Activity, otherwise this cast fails.
		setOwnerActivity((Activity) context);
		Logger.info("dialog factory progress dialog", "before dismiss thread start");
	}

	public ProgressDialog(Context context, String title, String message,
			boolean cancelable, int imageResId,
			DialogInterface.OnCancelListener cancelListener, int delayMillis) {
		super(context);
		this.context = context;
		this.title = title;
		this.message = message;
		this.cancelable = cancelable;
		this.imageResId = imageResId;
		if (cancelListener != null)
			super.setOnCancelListener(cancelListener);

		this.delayMillis = delayMillis;
		// new Handler() binds to the constructing thread's Looper. The dialog must be built on a
		// thread that has one.
		handler = new Handler();
		dismissTask = new CancelDelayTask(this);
	}

	/**
	 * No title, not cancelable, no image, no cancel listener, and DEFAULT_DELAY.
	 */
	public ProgressDialog(final Context context, String message) {
		this(context, null, message, false,
				-1, null, DEFAULT_DELAY);
	}

	@Override
	public void dismiss() {
		Logger.info("dialog factory", "DISMISSING PROGRESS DIALOG");
		super.dismiss();
	}

	@Override
	public void cancel() {
		Logger.info("dialog factory", "canceling progress dialog");
		super.cancel();
	}

	/**
	 * Assigned once in the constructor and reused on every show().
	 */
	private final Runnable dismissTask;

	@Override
	public void show() {
		Logger.info("DIALOG FACTORY", "SHOWING PROGRESS DIALOG");
		// Any pending run is removed before reposting, so each show() restarts the delay. Showing
		// at 0 s and again at 4 s runs the task once, at 14 s.
		handler.removeCallbacks(dismissTask);
		handler.postDelayed(dismissTask, delayMillis);
		super.show();
	}
}
