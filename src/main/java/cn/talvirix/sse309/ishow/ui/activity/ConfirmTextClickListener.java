/*
 * Confirm action of ModifyTextActivity. It reads the edited text and rejects it if it is empty or,
 * when what is 2, if it is not an email address. Otherwise it posts the text to
 * PersonalInfoManage's static handler and closes the screen.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.os.Message;
import android.view.View;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.ui.activity.user.PersonalInfoManage;
import cn.talvirix.sse309.ishow.util.StringUtil;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class ConfirmTextClickListener implements View.OnClickListener {

	final ModifyTextActivity activity;
	final int what;
	
	ConfirmTextClickListener(ModifyTextActivity activity, int what) {
		super();
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void onClick(View v) {
		String string = activity.editText.getText().toString();
		if (string.isEmpty()) {
			ToastUtils.showToast(activity, activity.getString(R.string.text_empty_tip));
		}
		else if (what == 2 && !StringUtil.isEmail(string)){
			ToastUtils.showToastResId(activity, R.string.toast_email_format_error);
		}
		else {
			// The handler receives the same what code this listener was built with, and the text
			// as obj.
			Message msg = new Message();
			msg.obj = string;
			msg.what = what;
			PersonalInfoManage.handler.sendMessage(msg);
			activity.finish();
		}
	}
}
