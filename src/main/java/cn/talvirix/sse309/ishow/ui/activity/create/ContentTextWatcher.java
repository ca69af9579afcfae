/*
 * Refreshes the publish screen's counter after every edit to the description, showing the current
 * length over a fixed maximum.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 描述字数：已输入/上限（上限即输入框的 maxLength）
 */
class ContentTextWatcher implements TextWatcher {
    /**
     * The watcher only displays this value and never enforces it; for example, 37 characters show
     * as 37/200.
     */
    static final int MAX_LETTERS = 200;
    final PublishShowActivity activity;

    ContentTextWatcher(PublishShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.letterLimitView.setText(s.length() + "/" + MAX_LETTERS);
    }
}
