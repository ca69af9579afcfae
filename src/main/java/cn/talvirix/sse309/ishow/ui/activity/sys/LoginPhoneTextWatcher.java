/*
 * Formats the login field's digits as a group of three, a group of four and the rest, like "138
 * 1234 5678", with spaces only at indices 3 and 8. After each change it checks the new length and
 * where a space now sits. It then rebuilds the string with the spaces moved back to those indices,
 * or adds or drops one, writes the result into the activity's usernameInput and puts the cursor at
 * the end. Writing the text fires this watcher again, but the rebuilt string matches no branch, so
 * it settles after one extra pass.
 */
package cn.talvirix.sse309.ishow.ui.activity.sys;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPhoneTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Only the length and the positions of spaces are tested, so other characters are kept as they
     * are. The result is always written into usernameInput, and the cursor ends at the end even
     * after an edit in the middle.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String text = s.toString();
        int length = text.length();
        // Four characters: a trailing space left by a deletion is dropped ("138 " becomes "138"),
        // a space pulled to index 2 is removed ("13 1" becomes "131"), and four digits get their
        // first space ("1381" becomes "138 1").
        if (length == 4) {
            if (text.substring(3).equals(" ")) {
                String formatted = text.substring(0, 3);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            } else if (text.substring(2, 3).equals(" ")) {
                String formatted = text.substring(0, 2) + text.substring(3);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            } else if (!text.substring(3).equals(" ")) {
                String formatted = text.substring(0, 3) + " " + text.substring(3);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            }
        } else if ((length > 4) && (length < 9)) {
            if (text.substring(2, 3).equals(" ")) {
                String formatted = text.substring(0, 2) + text.substring(3, 4) + " " + text.substring(4);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            } else if (text.substring(4, 5).equals(" ")) {
                String formatted = text.substring(0, 3) + " " + text.substring(3, 4) + text.substring(5);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            }
        } else if (length == 9) {
            if (text.substring(8).equals(" ")) {
                String formatted = text.substring(0, 8);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            } else if (text.substring(2, 3).equals(" ")) {
                String formatted = text.substring(0, 2) + text.substring(3, 4) + " " + text.substring(4, 7) + text.substring(8);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            } else if (text.substring(4, 5).equals(" ")) {
                String formatted = text.substring(0, 3) + " " + text.substring(3, 4) + text.substring(5, 8) + " " + text.substring(8);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            } else if (text.substring(7, 8).equals(" ")) {
                String formatted = text.substring(0, 7) + text.substring(8);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            } else if (!text.substring(8).equals(" ")) {
                String formatted = text.substring(0, 8) + " " + text.substring(8);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            }
        } else if (length > 9) {
            if (text.substring(2, 3).equals(" ")) {
                String formatted = text.substring(0, 2) + text.substring(3, 4) + " " + text.substring(4, 7) + text.substring(8, 9) + " " + text.substring(9);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            } else if (text.substring(4, 5).equals(" ")) {
                String formatted = text.substring(0, 3) + " " + text.substring(3, 4) + text.substring(5, 8) + " " + text.substring(8, 9) + text.substring(10);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            } else if (text.substring(7, 8).equals(" ")) {
                String formatted = text.substring(0, 7) + text.substring(8, 9) + " " + text.substring(9);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            } else if (text.substring(9, 10).equals(" ")) {
                String formatted = text.substring(0, 8) + " " + text.substring(8, 9) + text.substring(10);
                this.activity.usernameInput.setText(formatted);
                this.activity.usernameInput.setSelection(formatted.length());
            }
        }
    }
}
