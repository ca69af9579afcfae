/*
 * Static helpers that build dialogs, either through DialogFactory or by constructing a ListDialog
 * directly, filling in this app's resources (loading style and image, alert layout). The loading
 * and alert helpers are synchronized static methods, so calls to those two from different threads
 * run one at a time on the class lock; the list helper takes no lock.
 */
package cn.talvirix.sse309.ishow.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;

import cn.talvirix.sse309.dialog.DialogFactory;
import cn.talvirix.sse309.dialog.ListDialog;
import cn.talvirix.sse309.dialog.TwoButtonDialog;
import cn.talvirix.sse309.ishow.R;

public final class DialogUtils {

    /**
     * 用于显示提示框(Activity级别).
     */
    synchronized public static Dialog showLoadingDialog(Activity activity, String text) {
        // The loading dialog comes from the factory's error-info builder, given the loading style
        // and loading image, with the text as its message.
        return DialogFactory.newErrorInfoDialog(activity, R.style.loading_dialog,
                text, R.mipmap.normal_loading, null);
    }

    /**
     * 通用的确认框对话框.
     */
    synchronized public static TwoButtonDialog createAlertDialog(Context context, String contentText, String buttonText,
                                                                 DialogFactory.ConfirmListener confirmListener, DialogFactory.ConfirmListener cancelListener, boolean isContentBoldTitle) {
        TwoButtonDialog alertDialog = DialogFactory.newCallbackDialogWithButtons(context, contentText, buttonText,
                confirmListener, cancelListener, isContentBoldTitle);
        // The alert layout is set after the factory returns the dialog, so every dialog from this
        // helper uses common_alert_dialog.
        alertDialog.setLayoutId(R.layout.common_alert_dialog);
        return alertDialog;
    }

    /**
     * 创建一个列表选择框.
     */
    public static ListDialog createListDialog(Context context, String title, boolean isScroll,
                                              BaseAdapter adapter, DialogInterface.OnClickListener listener) {
        return new ListDialog(context, title, isScroll, adapter, listener);
    }

}
