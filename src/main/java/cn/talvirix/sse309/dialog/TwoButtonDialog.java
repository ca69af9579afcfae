package cn.talvirix.sse309.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.talvirix.sse309.log.StringUtils;

/**
 * 带两个按钮的弹出框
 */
public class TwoButtonDialog extends BaseDialog {
	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	private boolean cancelable;
	
	/** 监听对象*/
	DialogFactory.ConfirmListener positiveListener;
	DialogFactory.ConfirmListener negativeListener;

	private int layoutId = 0;
	private Button positiveButton;
	private Button negativeButton;
	private TextView messageView;
	private TextView titleView;
	private View divider;
	private int positiveButtonId;
	private int negativeButtonId;
	private int messageViewId;
	private int titleViewId;
	private int dividerId;
	private Drawable positiveBackground = null;
	private Drawable negativeBackground = null;
	private int positiveTextSize = 0;
	private int negativeTextSize = 0;
	private int titleTextSize = 0;
	private int messageTextSize = 0;

	/**
	 * A null or empty button text falls back to the string resources.
	 */
	public TwoButtonDialog(Context context, String title, String message,
			DialogFactory.ConfirmListener positiveListener, 
			DialogFactory.ConfirmListener negativeListener, boolean cancelable,
			String positiveText, String negativeText) {
		super(context);

		// Sets the default layout and its view IDs. Everything here is read only in onCreate.
		this.setLayoutId(0);
		this.title = title;
		this.message = message;
		if (StringUtils.isEmpty(positiveText)) {
			this.positiveText = context.getString(ResourceIds.StringRes.pos_button_text);
		} else {
			this.positiveText = positiveText;
		}
		if (StringUtils.isEmpty(negativeText)) {
			this.negativeText = context.getString(ResourceIds.StringRes.neg_button_text);
		} else {
			this.negativeText = negativeText;
		}
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
		this.cancelable = cancelable;
	}

	public TwoButtonDialog(Context context, String title, String message,
			DialogFactory.ConfirmListener positiveListener, 
			DialogFactory.ConfirmListener negativeListener, boolean cancelable) {
		this(context, title, message, positiveListener, negativeListener,
				cancelable, null, null);
	}

	public TwoButtonDialog(Context context, String title, String message,
			DialogFactory.ConfirmListener positiveListener, boolean cancelable) {
		this(context, title, message, positiveListener, null, cancelable);
	}
	
	public TwoButtonDialog(Context context, String title, String message, boolean cancelable) {
		this(context, title, message, null, null, cancelable);
	}

	/**
	 * An id of 0 selects the default layout. The view IDs are always reset to the defaults, so a
	 * custom layout needs those IDs unless setViewIds is called afterwards.
	 */
	public void setLayoutId(int id) {
		if (id != 0) {
			layoutId = id;
		} else {
			layoutId = ResourceIds.LayoutRes.custom_alert_dialog;
		}
		setViewIds(layoutId, 
				ResourceIds.IdRes.custom_alert_dialog_positive_button,
				ResourceIds.IdRes.custom_alert_dialog_negative_button, 
				ResourceIds.IdRes.custom_alert_dialog_msg_text, 
				ResourceIds.IdRes.alert_title_text,
				ResourceIds.IdRes.hori_black_line);
	}

	/**
	 * This also replaces layoutId. It takes effect only if called before the dialog is first
	 * created.
	 */
	public void setViewIds(int layoutId, int positiveButtonId, int negativeButtonId,
			int messageViewId, int titleViewId, int dividerId) {
		this.layoutId = layoutId;
		this.positiveButtonId = positiveButtonId;
		this.negativeButtonId = negativeButtonId;
		this.messageViewId = messageViewId;
		this.titleViewId = titleViewId;
		this.dividerId = dividerId;
	}

	/**
	 * Applied only in onCreate. A null value keeps the layout's own background.
	 */
	public void setButtonBackgrounds(Drawable positiveBackground, Drawable negativeBackground) {
		this.positiveBackground = positiveBackground;
		this.negativeBackground = negativeBackground;
	}

	public void setPositiveListener(DialogFactory.ConfirmListener positiveListener) {
		this.positiveListener = positiveListener;
	}

	public void setNegativeListener(DialogFactory.ConfirmListener negativeListener) {
		this.negativeListener = negativeListener;
	}

	public String getNegativeText() {
		return negativeText;
	}

	/**
	 * Before onCreate titleView is null. The text is stored and applied when the dialog is
	 * created.
	 */
	public void setTitleText(String newTitle) {
		title = newTitle;
		if (titleView != null) {
			titleView.setText(newTitle);
		}
	}

	/**
	 * Same as setTitleText: stored, and applied now only if the view exists.
	 */
	public void setMessageText(String message) {
		this.message = message;
		if (messageView != null) {
			messageView.setText(message);
		}
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getPositiveText() {
		return positiveText;
	}

	public DialogFactory.ConfirmListener getPositiveListener() {
		return positiveListener;
	}

	public DialogFactory.ConfirmListener getNegativeListener() {
		return negativeListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(layoutId);
		super.setTitle(title);
		super.setCancelable(cancelable);

		// The layout must contain both buttons, the message view and the title view. These are
		// used without a null check.
		positiveButton = (Button) findViewById(positiveButtonId);
		negativeButton = (Button) findViewById(negativeButtonId);
		if (positiveBackground != null) {
			positiveButton.setBackgroundDrawable(positiveBackground);
		}
		if (negativeBackground != null) {
			negativeButton.setBackgroundDrawable(negativeBackground);
		}

		messageView = (TextView) findViewById(messageViewId);
		// A null or empty message hides the message view.
		if (StringUtils.isEmpty(message)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setText(message);
		}
		// The line count is known only after layout.
		messageView.post(new Runnable() {
			public void run() {
				if (messageView.getLineCount() == 1) {
					messageView.setGravity(Gravity.CENTER);
				} else {
					messageView.setGravity(Gravity.LEFT);
				}
			}
		});
		// Lets long messages scroll inside the view.
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

		titleView = (TextView) findViewById(titleViewId);
		if (StringUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}

		// The click listeners read the listener fields at click time. Setting them after show()
		// still takes effect.
		positiveButton.setOnClickListener(new PositiveClickListener(this));
		negativeButton.setOnClickListener(new NegativeClickListener(this));
		positiveButton.setText(positiveText);
		negativeButton.setText(negativeText);

		divider = findViewById(dividerId);
		// The divider is optional. It is hidden unless both title and message are non-empty.
		if (divider != null && (StringUtils.isEmpty(title) || StringUtils.isEmpty(message))) {
			divider.setVisibility(View.GONE);
		}
		
		// Sizes are in pixels. 0 keeps the layout's size, and each size must be set before
		// onCreate.
		if (positiveTextSize != 0  && positiveButton != null) {
			positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, positiveTextSize);
		}
		
		if (negativeTextSize != 0  && negativeButton != null) {
			negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, negativeTextSize);
		}
		
		if (titleTextSize != 0  && titleView != null) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		}
		
		if (messageTextSize != 0 && messageView != null) {
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
		}
	}

	public void setPositiveTextSize(int positiveTextSize) {
		this.positiveTextSize = positiveTextSize;
	}

	public void setNegativeTextSize(int negativeTextSize) {
		this.negativeTextSize = negativeTextSize;
	}

	public void setTitleTextSize(int titleTextSize) {
		this.titleTextSize = titleTextSize;
	}

	public void setMessageTextSize(int messageTextSize) {
		this.messageTextSize = messageTextSize;
	}
	
}
