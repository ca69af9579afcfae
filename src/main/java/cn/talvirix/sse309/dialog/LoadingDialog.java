package cn.talvirix.sse309.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import cn.talvirix.sse309.log.Logger;
import cn.talvirix.sse309.view.CustomProgressBar;

/**
 * 显示载入进度情况的弹出框
 */
public class LoadingDialog extends BaseDialog {
	
    private Context context;
    private CustomProgressBar progressBar;
    private String message;
    private boolean cancelable;
    private TextView messageView;
    private int indeterminateDrawableId;
    
    public LoadingDialog(Context context) {
    	// Theme 0 is passed to BaseDialog's themed constructor. A drawable id of -1 keeps the
    	// progress bar's existing drawable. The dialog is not cancelable from touching outside.
    	this(context, 0, null, false, -1, null);
    }
    
    public LoadingDialog(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
    	this(context, 0, message, false, -1, cancelListener);
    }
    
    public LoadingDialog(Context context, int theme, String message, DialogInterface.OnCancelListener cancelListener) {
    	this(context, theme, message , false, -1, cancelListener);
    }
    
    /**
     * The context must be an Activity, because onCreate casts it. A null cancelListener is not
     * registered.
     */
    public LoadingDialog(Context context, int theme, String message, boolean cancelable, 
    		int indeterminateDrawableId,  DialogInterface.OnCancelListener cancelListener) {
    	super(context, theme);
    	this.context = context;
        this.message = message;
        this.cancelable = cancelable;  
        this.indeterminateDrawableId = indeterminateDrawableId;
        if (cancelListener != null) {
        	setOnCancelListener(cancelListener);
        }
    }
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.custom_loading_progress_dialog);
        // cancelable only controls cancelling by touching outside. setCancelable is not called
        // here.
        setCanceledOnTouchOutside(cancelable);
        progressBar =  (CustomProgressBar) findViewById(ResourceIds.IdRes.loading_view_progressBar);
        // Only a positive id replaces the drawable. Otherwise the bar's own drawable is set again.
        if (indeterminateDrawableId > 0) {
        	Drawable drawable = this.context.getResources().getDrawable(indeterminateDrawableId);
        	progressBar.setIndeterminateDrawable(drawable);
        } else {
        	progressBar.setIndeterminateDrawable(progressBar.getIndeterminateDrawable());
        }
        // The spinner is started when the view is created.
        progressBar.startSpinning();
        messageView = (TextView) findViewById(ResourceIds.IdRes.loading_view_text);
        if (message != null) {
        	messageView.setText(message);
        }
        setOwnerActivity((Activity) context);
        Logger.info("dialog factory progress dialog", "before dismiss thread start");
    }


    @Override
    public void dismiss() {
    	// Adds a log line, then closes as usual.
    	Logger.info("DIALOG FACTORY", "DISMISSING PROGRESS DIALOG");
        super.dismiss();
    }

    @Override
    public void cancel() {
    	// Adds a log line, then cancels as usual, so any cancel listener still runs.
    	Logger.info("DIALOG FACTORY", "CANCELING PROGRESS DIALOG");
        super.cancel();
    }

    @Override
    public void show() {
        super.show();
    }
}
