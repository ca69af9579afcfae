/*
 * Forced-offline screen: it clears the local login at once, then shows a dialog whose two
 * callbacks lead to login or exit the app. It closes itself when the result for request code 1
 * comes back.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.talvirix.sse309.ishow.util.UserPreferences;
import cn.talvirix.sse309.ishow.view.DialogUtils;

/**
 * 显示强制下线对话框
 */
public class DialogActivity extends Activity {

    /**
     * 用户信息的key
     */
    private static final String USER_INFO = "userInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logging out before the dialog appears clears the session whichever button the user
        // picks.
        UserPreferences.logout();

        DialogUtils.createAlertDialog(this, "下线通知",
                "您的账号在其他地方登陆，为了您的账号安全，请重新登陆。",
                new GoToLoginCallback(this),
                new ExitAppCallback(this),
                true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code leave this screen open.
        if (requestCode == 1) {
            this.finish();
        }
    }
}
