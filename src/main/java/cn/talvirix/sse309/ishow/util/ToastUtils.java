/*
 * Shows long-duration toasts centred on the screen, built either from a string or from a string
 * resource id.
 */
package cn.talvirix.sse309.ishow.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Toast是Android中用来显示信息的一种机制，和Dialog不一样的是，Toast
     * 是没有焦点的，而且Toast显示的时间有限，过一段时间就会自动消失。
     *
     * @param context 上下文
     * @param text 要输出的字符串
     */
    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastResId(Context context, int resStringId){
        // The id is resolved through the context, so it must name a string resource.
        showToast(context, context.getString(resStringId));
    }
}
