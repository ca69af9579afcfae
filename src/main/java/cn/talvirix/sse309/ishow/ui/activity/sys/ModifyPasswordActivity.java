/*
 * Password change screen with three fields: the old password, the new password and the new
 * password again. The finish button's ModifyPasswordClickListener drives the flow.
 * validatePasswords checks the input and shows a toast for the first problem it finds.
 * submitNewPassword then encrypts both passwords and sends them in a ModifyPasswordQuery via a
 * RequestTask, whose ModifyPasswordResponseCallback handles the reply. submitNewPassword does no
 * checks of its own, so validatePasswords must pass first.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.os.Bundle;
import android.widget.Button;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.ModifyPasswordQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.util.CacheKeys;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.view.ClearEditText;

/**
 * 修改密码Activity
 * @description: 修改用户密码
 *
 */
public class ModifyPasswordActivity extends BaseActivity {

    private final String TAG = "ModifyPasswordActivity";
    private ClearEditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    private Button finishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        oldPasswordEdit = (ClearEditText) findViewById(R.id.et_ori_pw);
        newPasswordEdit = (ClearEditText) findViewById(R.id.et_password);
        confirmPasswordEdit = (ClearEditText) findViewById(R.id.et_confirm_password);

        finishButton = (Button) findViewById(R.id.btn_finish);
        // The listener gets this activity so it can call validatePasswords and submitNewPassword,
        // which are package-visible for that reason.
        finishButton.setOnClickListener(new ModifyPasswordClickListener(this));
    }

    /**
     * 验证两次输入的密码是否一致
     * @return
     */
    final boolean validatePasswords() {
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        // Starts false, so every failing branch only has to show its message.
        boolean result = false;

        // Checks run in order and stop at the first failure. For example, old "abc", new "xyz" and
        // confirm "xy" fails on the mismatch and never reaches the last branch.
        if (oldPassword.isEmpty()) {
            ToastUtils.showToast(this, "请输入原密码");
        } else if (newPassword.isEmpty()) {
            ToastUtils.showToast(this, "请输入新密码");
        } else if (!newPassword.equals(confirmPasswordEdit.getText().toString())) {
            ToastUtils.showToast(this, "您输入的新密码不一致");
        } else if (oldPassword.equals(confirmPasswordEdit.getText().toString())) {
            ToastUtils.showToast(this, "新密码不能与原密码相同");
        } else {
            result = true;
        }

        return result;
    }

    /**数据交互
     * 处理与后台数据交互，将输入的新密码和原密码通过（ModifyPasswordQuery）传给后台
     *
     */
    final void submitNewPassword() {
        // The new password is passed first and the old one second, each in CacheKeys.encrypt form;
        // the plain text never goes into the query.
        BaseRequest query = new ModifyPasswordQuery(CacheKeys.encrypt(newPasswordEdit.getText().toString()), CacheKeys.encrypt(oldPasswordEdit.getText().toString()));
        RequestTask getJsonTask = new RequestTask<>(new ModifyPasswordResponseCallback(this));
        getJsonTask.execute(new BaseRequest[]{query});
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
