/*
 * Login screen: it collects a username and password, encrypts the password with CacheKeys.encrypt
 * and sends a LoginQuery through a RequestTask, whose LoginResponseCallback handles the reply.
 * onCreate sets the layout and turns the title bar's extra button into a register link. It then
 * calls initViews before initListeners, because initListeners uses the view fields that initViews
 * fills. Separate listener and watcher classes receive this activity. saveUserInfo writes the
 * current UserSession through UserPreferences.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.LoginQuery;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.util.CacheKeys;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.util.UserPreferences;
import cn.talvirix.sse309.ishow.view.ClearEditText;

/**
 * 登录Activity
 * @description: 用户输入账号、密码登录应用
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CODE = 1;
    /**
     * Package-visible rather than private, so other classes in this package, such as the watchers
     * and callbacks that receive this activity, can reach it.
     */
    ClearEditText usernameInput;
    private ClearEditText passwordInput;
    private Button registerButton;
    Button loginButton;
    private TextView forgotPasswordText;
    private ImageView weixinLoginImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getTitleView().setText("登录");
        getExtraButton1().setVisibility(View.VISIBLE);
        // Clearing the background leaves only the text label on the title bar's extra button.
        getExtraButton1().setBackgroundDrawable(null);
        getExtraButton1().setText("注册");
        // The extra title button and the in-form register button both lead to registration.
        getExtraButton1().setOnClickListener(new RegisterNavigationListener(this));
        initViews();
        initListeners();
    }

    /**
     * 初始化输入框
     */
    public void initViews() {
        usernameInput = (ClearEditText) findViewById(R.id.et_username_login);
        passwordInput = (ClearEditText) findViewById(R.id.et_password_login);
        registerButton = (Button) findViewById(R.id.btn_register);
        loginButton = (Button) findViewById(R.id.btn_login);
        forgotPasswordText = (TextView) findViewById(R.id.tv_forgot_password);
        weixinLoginImage = (ImageView) findViewById(R.id.iv_weixin_login);
        forgotPasswordText.setClickable(true);
        forgotPasswordText.setFocusable(true);
        forgotPasswordText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    /**
     * 设置图片和输入框的监听
     */
    private void initListeners() {
        weixinLoginImage.setOnClickListener(new WeixinLoginClickListener(this));
        usernameInput.addTextChangedListener(new LoginPhoneTextWatcher(this));
        passwordInput.addTextChangedListener(new LoginButtonStateWatcher(this));
    }


    /**
     * 按钮和文本的点击监听
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; views without a case here do nothing.
        switch (v.getId()) {
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_login:
                System.out.println("登录");
                login();
                break;
            case R.id.tv_forgot_password:
                Intent intent = new Intent(this, SendVerifyCodeActivity.class);
                // The FROM_ACTIVITY extra tells SendVerifyCodeActivity which flow opened it, here
                // FROM_RESET_PASSWORD.
                intent.putExtra(SendVerifyCodeActivity.FROM_ACTIVITY, SendVerifyCodeActivity.FROM_RESET_PASSWORD);
                startActivity(intent);
                break;
        }
    }

    /**
     * 执行登录
     */
    public void login() {
        //如果用户民和密码都不为空，执行登录任务
        if (usernameInput.length() > 0 && passwordInput.length() > 0) {
            // All spaces are removed, so an input of "138 0013 8000" is sent as "13800138000". The
            // length check above runs on the raw text, before this stripping.
            String username = usernameInput.getText().toString()
                    .replaceAll(" ", "");//用户名去掉空格

            //加密算法
            String password = CacheKeys.encrypt(passwordInput.getText().toString());

            // A new task is built for each attempt, because a RequestTask instance is executed
            // only once here. The callback gets this activity so it can act on the reply.
            RequestTask loginTask = new RequestTask<>(new LoginResponseCallback(this));
            // The dialog is shown before execute, so it is already up while the request runs. It
            // gets the in-progress text, the success text and the confirm label.
            showMessageDialog(this, getStringRes(R.string.is_login),getString(R.string.login_success),getString(R.string.ensure));
            loginTask.execute(new BaseRequest[]{new LoginQuery(username, password, "clientId")});
        } else {
            // Nothing is sent when either field is empty; the user only sees a toast.
            ToastUtils.showToast(this, "用户名或密码不能为空！！！");
        }
    }

    /**
     * Stores whatever UserSession.getInstance() holds at the moment of the call, so it is only
     * meaningful after the session has been filled in.
     */
    final void saveUserInfo() {
        UserPreferences.saveUserInfo(UserSession.getInstance());
    }

    @Override
    public String getPageName() {
        // Returns null, so this screen reports no page name to BaseActivity.
        return null;
    }

    @Override
    public boolean canChildScrollUp() {
        // Always reports that the content cannot scroll up.
        return false;
    }
}
