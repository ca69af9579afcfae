package cn.talvirix.sse309.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvirix.sse309.log.Logger;

/**
 * @description 工程中所有Dialog与Toast的工厂类
 */
public final class DialogFactory {

    public static final int GRAVITY_DEFAULT = 0;

    /**
     * 对话框确认回调操作Listener
     */
    public static interface ConfirmListener {
        public void onConfirm();
    }

    /**
     * Static factory only, so it cannot be instantiated.
     */
    private DialogFactory() {
    }

    /**
     * 创建一个回调Dialog，回调需要用户点击按钮后回调dialog的确认回调予以实现
     *
     * @param context
     * @param title            : 如果为null，不显示title
     * @param msg              : 如果为null，不显示msg
     * @param confirmListener1 : 左按钮被点击时回调执行
     * @param confirmListener2 : 右按钮被点击时回调执行
     * @param cancelable       : Dialog是否可被取消
     * @return
     */
    public static TwoButtonDialog newCallbackDialogWithButtons(Context context, String title,
            String msg, ConfirmListener confirmListener1, ConfirmListener confirmListener2, boolean cancelable) {
    	return new TwoButtonDialog(context, title, msg, confirmListener1, confirmListener2, cancelable);
    }

    /**
     * 创建一个提示信息Dialog，需要用户点击收到Dialog的告知信息
     *
     * @param context
     * @param title
     * @param msg
     * @param cancelable
     * @return
     */
    public static TwoButtonDialog newMessageDialog(Context context, String title, String msg, boolean cancelable) {
    	return new TwoButtonDialog(context, title, msg, cancelable);
    }
    
    /**
     * 对话框点击确定后收起对话框，无回调
     * @param context
     * @param msg
     * @return
     */   
    public static TwoButtonDialog newTipDialog(Context context, String msg) {
        // No title, and always cancelable.
        return new TwoButtonDialog(context, null, msg, true);
    }

    /**
     * 创建一个回调Dialog，回调需要用户点击按钮后回调dialog的确认回调予以实现，回调只存在左边按钮的回调
     *
     * @param context
     * @param title
     * @param msg
     * @param confirmListener1 左边按钮的确认回调
     * @param cancelable
     * @return
     */
    public static TwoButtonDialog newCallbackDialog(Context context, String title,
            String msg, ConfirmListener confirmListener1, boolean cancelable) {
    	return new TwoButtonDialog(context, title, msg, confirmListener1, cancelable);
    }

    /**
     * 创建两个按钮的Dialog，无回调，可指定两个按钮的文本
     *
     * @param context
     * @param title            : 如果为null，不显示title
     * @param msg              : 如果为null，不显示msg
     * @param cancelable       : Dialog是否可被取消
     * @param pos
     * @param neg
     * @return
     */
    public static TwoButtonDialog newDialogWithButtons(Context context, String title,
            String msg, boolean cancelable, String pos, String neg) {
        // Both listeners are null, so the buttons carry only the pos and neg texts.
        return new TwoButtonDialog(context, title, msg, null, null, cancelable, pos, neg);
    }

    /**
     * 功能同上(回调Dialog)，左边按钮可以自定义标题
     */
    public static TwoButtonDialog newCallbackDialogWithButtons(Context context, String title,
            String msg, ConfirmListener confirmListener1, boolean cancelable, String pos, String neg) {
    	// The right-button listener is null, so only the left button has a callback.
    	return new TwoButtonDialog(context, title, msg, confirmListener1, null, cancelable, pos, neg);
    }

    /**
     * 创建两个按钮的Dialog，两个按钮均有回调
     *
     * @param context
     * @param title            : 如果为null，不显示title
     * @param msg              : 如果为null，不显示msg
     * @param confirmListener1 : 左按钮被点击时回调执行
     * @param confirmListener2 : 右按钮被点击时回调执行
     * @param cancelable       : Dialog是否可被取消
     * @param pos
     * @param neg
     * @return
     */
    public static TwoButtonDialog newDualCallbackDialog(Context context, String title,
            String msg, ConfirmListener confirmListener1, ConfirmListener confirmListener2,
            boolean cancelable, String pos, String neg) {
    	return new TwoButtonDialog(context, title, msg, confirmListener1, confirmListener2, cancelable, pos, neg);
    }

    /**
     * 仅仅显示有缓冲动画和msg的Dialog，常用于进度提醒
     *
     * @param context
     * @param title
     * @param msg
     * @return
     */
    public static ConfirmDialog newProgressDialog(Context context, String title, String msg) {
        return new ConfirmDialog(context, title, msg);
    }

    /**
     * 纯文本对话框 cancelable:是否可以用返回键退出
     *
     * @param context
     * @param title
     * @param msg
     * @param cancelable
     * @param confirmListener
     * @return
     */
    public static ConfirmDialog newConfirmDialog(Context context, String title, String msg, boolean cancelable,
            ConfirmListener confirmListener) {
        return new ConfirmDialog(context, title, msg, cancelable, confirmListener);
    }

    /**
     * 带CheckBox的退出提示确认对话框
     *
     * @param context
     * @param title
     * @param checkBoxTip
     * @param msg
     * @param confirmListener
     * @return
     */
    public static CheckBoxDialog newCheckBoxDialog(Context context, String title, String checkBoxTip, 
            String msg, ConfirmListener confirmListener) {
    	return new CheckBoxDialog(context, title, msg, checkBoxTip, confirmListener);
    }

    /**
     * 显示自定义Toast，同时只能显示一个，默认CENTER显示
     *
     * @param context
     * @param notice
     * @param duration
     * @return
     */
    public static synchronized Toast showToast(Context context, String notice, int duration) {
        return show(makeToast(context, 0, 0, notice, duration, true));
    }

    /**
     * 显示自定义Toast，同时只能显示一个，isCenter指定是否CENTER显示
     *
     * @param context
     * @param notice
     * @param duration
     * @param isCenter
     * @return
     */
    public static synchronized Toast showToast(Context context, String notice, int duration, boolean isCenter) {
        return show(makeToast(context, 0, 0, notice, duration, isCenter));
    }

    /**
     * @param context
     * @param msgResId : 显示文本的字符串资源Id
     * @param duration : 显示时长
     * @return
     */
    public static synchronized Toast showToast(Context context, int msgResId, int duration) {
        // Layout and text view ids go through as 0.
        return showResToast(context, 0, 0, msgResId, duration, true);
    }

    /**
     * @param context
     * @param msgResId : 显示文本的字符串资源Id
     * @param duration : 显示时长
     * @param isCenter
     * @return
     */
    public static synchronized Toast showToast(Context context, int msgResId, int duration, boolean isCenter) {
        return showResToast(context, 0, 0, msgResId, duration, isCenter);
    }

    /**
     * @param context
     * @param layoutResId
     * @param textFieldId
     * @param notice
     * @param duration
     * @return
     */
    public static synchronized Toast showToast(Context context, int layoutResId, int textFieldId, String notice, int duration) {
        // This is the only showToast overload that passes a caller layout and text view id. The
        // text is given directly and the toast is centered.
        return show(makeToast(context, layoutResId, textFieldId, notice, duration, true));
    }

    public static synchronized Toast showResToast(Context context, int layoutId, int textViewId, int msg, int duration) {
        return showResToast(context, layoutId, textViewId, msg, duration, true);
    }

    public static synchronized Toast showResToast(Context context, int layoutId, int textViewId, int msg, int duration, boolean isCenter) {
        // Stays empty if context is null or the lookup fails. A lookup failure is logged, not
        // rethrown.
        String result = "";
        if (context != null) {
            try {
                result = context.getString(msg);
            } catch (Exception e) {
                Logger.error("DialogFactory", "getCustomToast by resId error !");
                e.printStackTrace();
            }
        }
        return show(makeToast(context, layoutId, textViewId, result, duration, isCenter));
    }

    private static Toast show(Toast toast) {
        toast.show();
        return toast;
    }

    /**
     * makeToast核心实现 !!!!!
     *
     * @param context
     * @param layoutId
     * @param textViewId
     * @param text
     * @param duration
     * @param isCenter
     * @return
     */
    public static synchronized Toast makeToast(Context context, int layoutId, int textViewId, String text, int duration, boolean isCenter) {
        // Builds and records a new toast without showing it; the show* calls show it. Synchronized
        // with the other static methods so currentToast and lastLayoutId change together. context
        // must not be null. A layout id of 0 means the default custom_toast layout and text view.
        // Otherwise the given ids are inflated.
        if (layoutId == 0) {
            // Uses the application context, so the toast keeps no reference to an Activity.
            currentToast = new CustomToast(context.getApplicationContext());
        } else {
            currentToast = new CustomToast(context.getApplicationContext(), layoutId, textViewId);
        }
        // Recorded after the branch: the layout id passed in, even when the default layout was the
        // one inflated.
        lastLayoutId = layoutId;
        // Without isCenter the gravity stays at the Toast default, and no other position is set.
        if (isCenter)
            currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.setText(text);
        currentToast.setDuration(duration);
        return currentToast;
    }

    /**
     * @param context
     * @param title
     * @param msg
     * @param cancelable
     * @param imageResId
     * @param cancelListener
     * @param delayMillis
     * @return
     */
    public static ProgressDialog newLoadingDialog(Context context,
            String title, String msg, boolean cancelable, int imageResId,
            DialogInterface.OnCancelListener cancelListener, int delayMillis) {
        return new ProgressDialog(context, title, msg, cancelable, imageResId,
                cancelListener, delayMillis);
    }

    /**
     * newLoadingDialog(Dialog)仅显示参数String
     *
     * @param context
     * @param msg
     */
    public static ProgressDialog newLoadingDialog(Context context, String msg){
        return new ProgressDialog(context, msg);
    }

    /**
     * 出现点击列表的Dialog
     *
     * @param context
     * @param msg
     * @param cancelable
     * @param adapter
     * @param confirmListener
     * @return
     */
    public static ListDialog newListDialog(Context context, String msg,
            boolean cancelable, BaseAdapter adapter, DialogInterface.OnClickListener confirmListener) {
    	return new ListDialog(context, msg, cancelable, adapter, confirmListener);
    }

    /**
     * ArrayAdapter extends BaseAdapter, so an ArrayAdapter<String> argument picks this more
     * specific overload.
     */
    public static ListDialog newListDialog(Context context, String msg,
             boolean cancelable, ArrayAdapter<String> adapter, DialogInterface.OnClickListener confirmListener) {
    	 return new ListDialog(context, msg, cancelable, adapter, confirmListener);
    }

    /**
     * @param context
     * @param theme          : 风格资源Id
     * @param errorInfo
     * @param drawableId     : 转圈图片的资源Id
     * @param cancelListener
     * @return
     */
    public static LoadingDialog newErrorInfoDialog(Context context, int theme,
            String errorInfo, int drawableId, DialogInterface.OnCancelListener cancelListener) {
        return new LoadingDialog(context, theme, errorInfo, false, drawableId, cancelListener);
    }

    /**
     * @return
     */
    public static Toast getCurrentToast() {
        // Null until the first makeToast call. After that it is the last toast built, whether or
        // not it was shown.
        return currentToast;
    }

    /**
     * 返回自定义布局的Toast对象
     */
    public static class CustomToast extends Toast {
        /**
         * Toast引用自定义布局
         */
        LayoutInflater inflater;
        View            view;
        TextView        mTextTV;

        /**
         * Defaults to the custom_toast layout and its custom_toast_message_text view.
         */
        public CustomToast(Context context) {
            this(context, ResourceIds.LayoutRes.custom_toast, ResourceIds.IdRes.custom_toast_message_text);
        }

        public CustomToast(Context context, int layoutId, int textViewId) {
            super(context);
            /** 获取系统的InflaterService */
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            /** 获取自定义布局的引用 */
            view = inflater.inflate(layoutId, null);
            /** 获取自定义布局中的TextView */
            mTextTV = (TextView) view.findViewById(textViewId);
            // Toast.show() needs a view. Because inflation had no parent, the root's layout params
            // are not applied.
            setView(view);

        }

        /**
         * Replaces Toast.setText, which works only on toasts built by makeText. If textViewId is
         * not in the inflated layout, mTextTV is null and the text is silently dropped.
         */
        @Override
        public void setText(CharSequence s) {
            if (mTextTV != null) {
                mTextTV.setText(s);
            }
        }

    }

    // 通过getCurrentToast()对外暴露当前的Toast
    private static Toast currentToast = null;
    // 上一次创建Toast时使用的layoutId
    private static int lastLayoutId = 0;

}
