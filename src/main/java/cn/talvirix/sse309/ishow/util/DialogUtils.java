/*
 * Thin wrappers around SweetAlertDialog. Confirm dialogs are built and shown directly on each
 * call, while the progress dialog and its texts live in static fields. showLoadingDialog reads the
 * stored texts to turn that dialog into a success alert, or dismisses it. In both cases it forgets
 * the dialog, so a second call does nothing.
 */
package cn.talvirix.sse309.ishow.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * SweetAlert对话框。同一时间只保留一个进度对话框：showMessageDialog打开，
 * showLoadingDialog(true)把它变成成功提示，showLoadingDialog(false)关闭它。
 */
public class DialogUtils {

    /**
     * Holds at most one progress dialog, or null once it has been finished or closed.
     */
    private static SweetAlertDialog progressDialog;
    private static String successText;
    private static String confirmText;

    /**
     * 取消文字为空时不显示取消按钮
     */
    public static void showConfirmDialog(Activity activity, String title, String content, int sweetType,
                                         String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener,
                                         String cancelText, SweetAlertDialog.OnSweetClickListener cancelListener,
                                         boolean cancelable) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, sweetType)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirmText)
                .setConfirmClickListener(confirmListener)
                .setCancelText(TextUtils.isEmpty(cancelText) ? null : cancelText)
                .setCancelClickListener(cancelListener);
        // setCancelable returns nothing, so it is called on the built dialog rather than chained.
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void showDialog(Activity activity, String title, String content, int sweetType,
                                  String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener,
                                  String cancelText, SweetAlertDialog.OnSweetClickListener cancelListener,
                                  boolean cancelable) {
        showConfirmDialog(activity, title, content, sweetType, confirmText, confirmListener,
                cancelText, cancelListener, cancelable);
    }

    public static void showAlertDialog(Activity activity, String title, String content, int sweetType,
                                       String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener,
                                       String cancelText, SweetAlertDialog.OnSweetClickListener cancelListener,
                                       boolean cancelable) {
        showConfirmDialog(activity, title, content, sweetType, confirmText, confirmListener,
                cancelText, cancelListener, cancelable);
    }

    /**
     * 打开进度对话框，记下成功时的提示和按钮文字
     */
    public static void showMessageDialog(Activity activity, String title, String success, String confirm) {
        // Closing any open progress dialog first keeps only one on screen, and stops the earlier
        // one being orphaned once the field is overwritten.
        setLoadingVisible(false);
        successText = success;
        confirmText = confirm;
        progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE).setTitleText(title);
        // Non-cancelable, so the user cannot dismiss it before showLoadingDialog finishes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * success为true时显示成功提示，否则关闭进度对话框
     */
    public static void showLoadingDialog(boolean success) {
        if (progressDialog == null) {
            return;
        }
        if (success) {
            // The same dialog changes into a success alert in place and stays open until the user
            // confirms; only the field is cleared.
            progressDialog.setTitleText(successText).setConfirmText(confirmText)
                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        } else {
            progressDialog.dismiss();
        }
        // Cleared in both branches, so a repeated finish call returns early.
        progressDialog = null;
    }

    public static void showProgressDialog(Activity activity, String title, String success, String confirm) {
        showMessageDialog(activity, title, success, confirm);
    }

    public static void finishProgressDialog(boolean success) {
        showLoadingDialog(success);
    }

    /**
     * false时关闭进度对话框
     */
    public static void setLoadingVisible(boolean visible) {
        // A true value does nothing; the dialog is only opened by showMessageDialog.
        if (!visible) {
            showLoadingDialog(false);
        }
    }
}
