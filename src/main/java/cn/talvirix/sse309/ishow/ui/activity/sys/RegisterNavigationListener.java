/*
 * Opens the registration screen when the attached view is clicked; the login activity is not
 * finished here, so it stays underneath.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.content.Intent;
import android.view.View;

class RegisterNavigationListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterNavigationListener(LoginActivity loginActivity)
    {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(this.activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}
