/*
 * Keeps the login button in step with whether the watched field will hold any text, deciding
 * before each edit is applied: the button is clickable and accent-coloured if text will remain,
 * and unclickable and light grey if the field will be empty.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.talvirix.sse309.ishow.R;

class LoginButtonStateWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginButtonStateWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This is the predicted length after the edit. For example, deleting both characters of
        // "ab" gives 2 - 2 + 0 = 0, so the button is disabled.
        if (s.length() - count + after > 0) {
            this.activity.loginButton.setClickable(true);
            this.activity.loginButton.setBackgroundColor(this.activity.getResources().getColor(R.color.theme_accent_1));
        } else {
            this.activity.loginButton.setClickable(false);
            this.activity.loginButton.setBackgroundColor(Color.LTGRAY);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
