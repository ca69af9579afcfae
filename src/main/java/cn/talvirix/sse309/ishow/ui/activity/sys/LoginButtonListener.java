package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity loginActivity)
    {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.authorizeWeixin();
    }
}
