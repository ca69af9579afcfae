/*
 * Robolectric tests of DialogFactory. Each test builds a dialog or toast on a set-up Activity,
 * shows it, checks its texts and visibility by view id, clicks its buttons or list, and checks the
 * callbacks recorded in calls in order. Dialog cancels are posted to the main looper, so tests
 * idle it before checking, and the progress dialog's delayed cancel is driven with idleFor.
 */
package cn.talvirix.sse309.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.talvirix.sse309.view.CustomProgressBar;

// the library needs no app: a plain Application hosts it
@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

    private Activity activity;
    /**
     * Shared by all the dialogs of one test, so its order shows which listener fired for which
     * click.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup drives the Activity to the resumed state, so its window can host dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A listener that only appends its name to calls.
     */
    private DialogFactory.ConfirmListener record(final String name) {
        return () -> calls.add(name);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void twoButtonDialogCallsBackOnEachButton() {
        TwoButtonDialog d = DialogFactory.newCallbackDialogWithButtons(activity, "标题", "内容",
                record("left"), record("right"), false);
        d.show();
        assertEquals("标题", text(d, R.id.alert_title_text));
        assertEquals("内容", text(d, R.id.custom_alert_dialog_msg_text));
        assertEquals("确定", text(d, R.id.custom_alert_dialog_positive_button));
        assertEquals("取消", text(d, R.id.custom_alert_dialog_negative_button));
        d.findViewById(R.id.custom_alert_dialog_positive_button).performClick();
        // A button click dismisses the dialog as well as firing its listener.
        assertFalse(d.isShowing());

        d = DialogFactory.newDualCallbackDialog(activity, "标题", "内容", record("left"), record("right"),
                true, "好", "不");
        d.show();
        assertEquals("不", text(d, R.id.custom_alert_dialog_negative_button));
        d.findViewById(R.id.custom_alert_dialog_negative_button).performClick();
        assertFalse(d.isShowing());
        // The first dialog's positive click recorded left and the second dialog's negative click
        // recorded right, so positive calls the left listener and negative calls the right one.
        assertEquals(Arrays.asList("left", "right"), calls);

        // a tip has no title: title and divider are hidden
        d = DialogFactory.newTipDialog(activity, "提示");
        d.show();
        assertEquals(View.GONE, d.findViewById(R.id.alert_title_text).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.hori_black_line).getVisibility());
    }

    @Test
    public void confirmDialogShowsMessageAndCallsBack() {
        ConfirmDialog d = DialogFactory.newConfirmDialog(activity, "标题", "确认内容", true, record("ok"));
        d.setOnCancelListener(dialog -> calls.add("cancel"));
        d.show();
        assertEquals("确认内容", text(d, R.id.custom_confirm_dialog_msg_text));
        d.findViewById(R.id.custom_confirm_dialog_button).performClick();
        // The cancel listener runs from a message on the main looper, so the looper is idled
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        // The button first fires the confirm listener and then cancels the dialog.
        assertEquals(Arrays.asList("ok", "cancel"), calls);

        // The last argument is null here; the test only checks the texts and the box.
        CheckBoxDialog c = DialogFactory.newCheckBoxDialog(activity, "退出", "不再提示", "确定退出吗", null);
        c.show();
        assertEquals("确定退出吗", text(c, R.id.custom_confirm_dialog_msg_text));
        CheckBox box = (CheckBox) c.findViewById(R.id.confirm_checkbox);
        assertEquals("不再提示", box.getText().toString());
        box.performClick();
        // After a click, the dialog's isChecked follows the box.
        assertTrue(c.isChecked());
    }

    @Test
    public void listDialogReportsTheClickedItem() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, Arrays.asList("相册", "拍照"));
        final int[] clicked = {-1};
        final DialogInterface[] from = {null};
        // Arrays capture the callback's arguments because a lambda cannot assign to local
        // variables.
        ListDialog d = DialogFactory.newListDialog(activity, "请选择", true, adapter, (dialog, which) -> {
            from[0] = dialog;
            clicked[0] = which;
        });
        d.show();
        assertEquals("请选择", text(d, R.id.alert_title_text));
        ListView list = (ListView) d.findViewById(R.id.alert_listView);
        assertEquals(2, list.getCount());
        // Position 1 is the second adapter item; the listener receives it as which, with the
        // ListDialog itself as dialog.
        list.performItemClick(null, 1, 1);
        assertEquals(1, clicked[0]);
        assertSame(d, from[0]);
    }

    @Test
    public void loadingDialogsSpinAndProgressDialogCancelsAfterItsDelay() {
        // as the app's view.DialogUtils.showLoadingDialog builds it
        LoadingDialog loading = DialogFactory.newErrorInfoDialog(activity, R.style.loading_dialog, "加载中",
                R.mipmap.normal_loading, null);
        loading.show();
        assertEquals("加载中", text(loading, R.id.loading_view_text));
        CustomProgressBar bar = (CustomProgressBar) loading.findViewById(R.id.loading_view_progressBar);
        assertTrue(bar.isIndeterminate());
        assertEquals(View.VISIBLE, bar.getVisibility());

        ProgressDialog d = DialogFactory.newLoadingDialog(activity, "请稍候");
        d.setOnCancelListener(dialog -> calls.add("cancel"));
        d.show();
        assertEquals("请稍候", text(d, R.id.custom_progress_dialog_msg_text));
        // A loading dialog offers no cancel button and closes itself after its delay.
        assertEquals(View.GONE, d.findViewById(R.id.custom_progress_dialog_negative_button).getVisibility());
        // At 100 ms before DEFAULT_DELAY the dialog still shows. 200 ms later, which is 100 ms
        // past the delay, it is gone, and the recorded cancel shows it closed by cancelling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ProgressDialog.DEFAULT_DELAY - 100));
        assertTrue(d.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(d.isShowing());
        assertEquals(Arrays.asList("cancel"), calls);
    }

    @Test
    public void toastsShowTheirTextCentred() {
        Toast t = DialogFactory.showToast(activity, "已保存", Toast.LENGTH_SHORT);
        // The toast is shown as well as returned.
        assertSame(t, ShadowToast.getLatestToast());
        assertEquals(Gravity.CENTER, t.getGravity());
        assertEquals("已保存", text(t, R.id.custom_toast_message_text));

        // by string resource, a second toast in the same default layout
        t = DialogFactory.showToast(activity, R.string.no_network, Toast.LENGTH_LONG);
        assertSame(t, ShadowToast.getLatestToast());
        // The string resource is resolved before display.
        assertEquals("网络不可用", text(t, R.id.custom_toast_message_text));
        assertEquals(Toast.LENGTH_LONG, t.getDuration());
    }

    private static String text(Toast t, int id) {
        // A toast is not a Dialog, so its text is found through the toast's own view.
        return ((TextView) t.getView().findViewById(id)).getText().toString();
    }
}
