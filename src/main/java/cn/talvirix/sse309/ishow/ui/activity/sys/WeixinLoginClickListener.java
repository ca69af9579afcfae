package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.view.View;

class WeixinLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WeixinLoginClickListener(LoginActivity loginActivity)
    {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.authorizeWeixin();
    }
}
