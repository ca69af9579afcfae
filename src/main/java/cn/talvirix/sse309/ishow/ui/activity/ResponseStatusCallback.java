/*
 * Handles the server's reply to a logout request from MainActivity. A null response shows a
 * network-error toast. Code 1 clears stored preferences, re-runs onResume on the fragment at index
 * 2 when that tab is current, and closes the sliding menu. Other codes toast the server's message.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.MessageResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.util.UserPreferences;

class ResponseStatusCallback implements RequestTask.ResultCallback<MessageResponse> {
	final MainActivity activity;

	ResponseStatusCallback(MainActivity a) {
		activity = a;
	}

	@Override
	public void onResult(MessageResponse response) {
		if (response == null) {
			ToastUtils.showToast(activity, activity.getString(R.string.internet_error));
		} else if (response.getCode() == 1) {
			// Unlike LogoutResultListener, this leaves the session's user type as it was.
			UserPreferences.logout();
			if (FragmentTabController.getCurrentIndex() == 2) {
				activity.fragments.get(2).onResume();
			}

			if (MainActivity.slidingMenu.isMenuShowing()) {
				MainActivity.slidingMenu.showContent();
			}
		} else {
			ToastUtils.showToast(activity, response.getMessage());
		}
	}
}
