/*
 * Password-setting screen, started with a phone number under EXTRA_PHONE. The finish button is
 * handed to ResetPasswordClickListener, and checkPassword validates the two fields. Either
 * register() or resetPassword() then sends the phone with the password run through
 * CacheKeys.encode; each has its own result callback and shows a message dialog while the request
 * runs. saveUserInfo writes the current UserSession to UserPreferences.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.RegisterQuery;
import cn.talvirix.sse309.ishow.query.ResetPasswordQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.util.CacheKeys;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.util.UserPreferences;
import cn.talvirix.sse309.ishow.view.ClearEditText;

/**
 * 设置密码界面
 *
 */
public class ResetPasswodActivity extends BaseActivity {

    /**
     * Bundle key for the phone number; SendVerifyCodeActivity stores the number under this key
     * before starting this screen.
     */
    public static final String EXTRA_PHONE = "phone";

    private final String tag;
    private ClearEditText passwordEdit;
    private ClearEditText confirmPasswordEdit;
    private Button finishButton;
    private String phone;
    public ResetPasswodActivity() {
        tag = "ResetPasswodActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        passwordEdit= (ClearEditText) findViewById(R.id.et_password);
        confirmPasswordEdit= (ClearEditText) findViewById(R.id.et_confirm_password);
        finishButton= (Button) findViewById(R.id.btn_finish);

        // The phone is read once here and reused by both request methods.
        phone=getIntentExtras().getString(EXTRA_PHONE);
        finishButton.setOnClickListener(new ResetPasswordClickListener(this));

    }

    /**
     * Besides the phone and encoded password, this sends the user name, email and getWechatId
     * value currently held in UserSession, plus a null final argument.
     */
    final void register() {
        RequestTask task = new RequestTask<>(new ResetPasswordCallback(this));
        showMessageDialog(this,"正在处理","",getString(R.string.bind_phone_success));
        task.execute(new BaseRequest[]{new RegisterQuery(phone, CacheKeys.encode(passwordEdit.getText().
                        toString()),UserSession.getInstance().getUserName(),UserSession.getInstance().getEmail(),
                UserSession.getInstance().getWechatId(),null)});

    }
    /**
     * Sends only the phone and the encoded password, and its result goes to
     * ResetPasswordResultCallback rather than the callback register() uses.
     */
    final  void resetPassword(){
        RequestTask task = new RequestTask<>(new ResetPasswordResultCallback(this));
        Log.i(tag,phone);
        showMessageDialog(this,"正在处理","",getString(R.string.bind_phone_success));
        task.execute(new BaseRequest[]{new ResetPasswordQuery(phone, CacheKeys.encode(passwordEdit.getText().toString()))});


    }
    /**
     * Checks run in order and stop at the first failure, each with one toast: an empty password,
     * fewer than six characters (e.g. "12345"), an empty confirmation, then a mismatch. It returns
     * true only when all pass.
     */
    final boolean checkPassword() {
        boolean result = false;
        String password = passwordEdit.getText().toString();
        String rePassword = confirmPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
           ToastUtils.showToast(this,"请输入密码！！！");
        } else if (password.length() < 6) {
            ToastUtils.showToast(this,"输入密码的长度不能小于6！！！");

        } else if(TextUtils.isEmpty(rePassword)) {
            ToastUtils.showToast(this,"请再次输入密码！！！");
        } else if(!password.equals(rePassword)) {

            ToastUtils.showToast(this,"两次输入密码不一致，请重新输入！！！");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public String getPageName() {
        return tag;
    }

    final void saveUserInfo() {
        UserPreferences.saveUserInfo(UserSession.getInstance());
    }
}
