/*
 * Verifies a phone number before the password screen. The send button strips spaces from the field
 * and validates the number. It then makes a six-digit code with SecureRandom, sends the phone and
 * code through SendVerifyCodeQuery and starts a 60-second countdown on the button. The finish
 * button compares the typed code with the stored one. If that and the phone check pass, it opens
 * ResetPasswodActivity with the phone and the FROM_ACTIVITY value this screen was started with.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import java.security.SecureRandom;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.SendVerifyCodeQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.util.StringUtil;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.view.ClearEditText;

/**
 * 发送验证码界面
 */
public class SendVerifyCodeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra key for the flow that started this screen; its value is passed on unchanged,
     * and the two constants below name values it can hold.
     */
    public static final String FROM_ACTIVITY="From_activity";
    public static final int FROM_REGISTER = 2;
    public static final int FROM_RESET_PASSWORD = 1;

    private final String tag;
    private ClearEditText phoneEdit;
    private ClearEditText codeEdit;
    private Button sendCodeButton;

    private String phone;
    private int lastDigit;
    private StringBuffer verifyCode = new StringBuffer();
    private Button finishButton;

    public SendVerifyCodeActivity() {
        tag = "SendVerifyCodeActivity";
    }

    /**
     * Each tick shows the whole seconds left, truncated (59999 ms shows 59), and keeps the button
     * disabled; onFinish re-enables it for another request.
     */
    class VerifyCodeTimer extends CountDownTimer{

        public VerifyCodeTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {
            sendCodeButton.setText("点击重新获取");
            sendCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            sendCodeButton.setText("重新获取" + millisUntilFinished / 1000 + "秒");
            sendCodeButton.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_verify);
        phoneEdit = (ClearEditText) findViewById(R.id.et_phonenumber);
        codeEdit = (ClearEditText) findViewById(R.id.et_verification_code);
        sendCodeButton = (Button) findViewById(R.id.btn_achieve);
        finishButton= (Button) findViewById(R.id.btn_finish);
        sendCodeButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_achieve:
                // phone is overwritten on every send press before validation, and it is the value
                // checkPhoneNumber tests.
                phone = phoneEdit.getText().toString().replaceAll(" ", "");
                if (checkPhoneNumber()) {
                    sendVerifyCode();
                }
                break;

            case R.id.btn_finish:

                // checkVerifyCode runs first and short-circuits, so phone is checked only once a
                // code exists, which means a send press has already set it.
                if(checkVerifyCode()&&checkPhoneNumber()){
                    Bundle bundle=new Bundle();
                    // the number the code was sent to, not the current field text
                    bundle.putString(ResetPasswodActivity.EXTRA_PHONE,phone);
                    // Passes the caller's FROM_ACTIVITY value through, defaulting to 0 when the
                    // starting intent carried none.
                    bundle.putInt(FROM_ACTIVITY,getIntent().getIntExtra(FROM_ACTIVITY,0));
                    startActivityWithExtras(ResetPasswodActivity.class,bundle);
                }

                break;

            default:break;
        }
    }
    /**
     * The empty test reads the field's current text, while the format test uses the space-stripped
     * phone from the last send press.
     */
    private Boolean checkPhoneNumber() {
        Boolean result=false;
        if (this.phoneEdit.length() <= 0) {
            ToastUtils.showToast(this,"电话不能为空！！！");
            return false;
        }else if(!StringUtil.isValidPhone(phone)){
            ToastUtils.showToast(this,"电话号码有误！！！");
            return false;
        }
        result=true;
        return result;
    }

    private Boolean checkVerifyCode() {
        Boolean result = false;
        if (verifyCode.toString().isEmpty()) {
            ToastUtils.showToast(this,"验证码不可为空");
        } else if(!verifyCode.toString().equals(codeEdit.getText().toString())) {
            ToastUtils.showToast(this,"验证码不正确");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * A fresh buffer replaces the old code, so an earlier code no longer matches. Each digit is
     * drawn from 0 to 9, so a code such as "045123" keeps its leading zero and is compared as a
     * string.
     */
    private void sendVerifyCode() {
        verifyCode = new StringBuffer();
        SecureRandom random = new SecureRandom();
        for(int i = 0; i < 6 ; i++) {
            lastDigit = random.nextInt(10);
            verifyCode.append(String.valueOf(lastDigit));
        }
        new RequestTask<>(new SendVerifyCodeCallback(this)).
                execute(new BaseRequest[]{new SendVerifyCodeQuery(phone, verifyCode.toString())});
        new VerifyCodeTimer(60000, 1000).start();
    }

    @Override
    public String getPageName() {
        return tag;
    }

}
