package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.view.View;

class PortraitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    PortraitClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPhotoPicker();
    }
}
