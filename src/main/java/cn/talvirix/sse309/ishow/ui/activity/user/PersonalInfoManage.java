package cn.talvirix.sse309.ishow.ui.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.LoginResponse;
import cn.talvirix.sse309.ishow.query.ModifyUserInfoRequest;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.activity.ModifyTextActivity;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.util.UserPreferences;

/**
 * 个人信息管理
 * @description: 点击昵称或邮箱进入ModifyTextActivity，修改后的文字经handler回到这里提交
 */
public class PersonalInfoManage extends BaseActivity implements View.OnClickListener, Handler.Callback,
        RequestTask.ResultCallback<LoginResponse> {

    private final String tag = "PersonalInfoManage";

    /**
     * what: 0 昵称，2 邮箱（同ModifyTextActivity的current_tv）；obj: 新的文字
     */
    public static Handler handler;

    private TextView nicknameText;
    private TextView phoneText;
    private TextView emailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        getTitleView().setText("个人信息");
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        emailText = (TextView) findViewById(R.id.tv_email);
        nicknameText.setOnClickListener(this);
        emailText.setOnClickListener(this);
        handler = new Handler(this);
        showUserInfo();
    }

    private void showUserInfo() {
        UserSession session = UserSession.getInstance();
        nicknameText.setText("昵称：" + session.getUserName());
        phoneText.setText("手机号：" + session.getPhone());
        emailText.setText("邮箱：" + session.getEmail());
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("current_tv", v.getId() == R.id.tv_nickname ? 0 : 2);
        startActivityWithExtras(ModifyTextActivity.class, bundle);
    }

    @Override
    public boolean handleMessage(Message msg) {
        UserSession session = UserSession.getInstance();
        String text = (String) msg.obj;
        new RequestTask<>(this).execute(msg.what == 0 ? new ModifyUserInfoRequest(session.getEmail(), text)
                : new ModifyUserInfoRequest(text, session.getUserName()));
        return true;
    }

    @Override
    public void onResult(LoginResponse response) {
        if (response == null) {
            ToastUtils.showToastResId(this, R.string.internet_error);
        } else {
            if (response.getCode() == 1) {
                UserPreferences.saveUserInfo(UserSession.getInstance());
                showUserInfo();
            }
            ToastUtils.showToast(this, response.getMessage());
        }
    }

    @Override
    public String getPageName() {
        return tag;
    }
}
