/*
 * Handles the result of a social-platform logout for MainActivity. Status 200 clears stored
 * preferences, sets the user type to 0, re-runs onResume on the fragment at tab index 2 if that
 * tab is current, and closes the sliding menu. Any other status shows a failure toast.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.util.ToastUtils;
import cn.talvirix.sse309.ishow.util.UserPreferences;

import com.umeng.socialize.controller.listener.SocializeListeners;

class LogoutResultListener implements SocializeListeners.SocializeClientListener {
	final MainActivity activity;

	LogoutResultListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(int status, com.umeng.socialize.bean.SocializeEntity entity) {
		if (status == 200) {
			UserPreferences.logout();
			UserSession.getInstance().setUserType(0);
			if (FragmentTabController.getCurrentIndex() == 2) {
				activity.fragments.get(2).onResume();
			}

			if (MainActivity.slidingMenu.isMenuShowing()) {
				MainActivity.slidingMenu.showContent();
			}
		} else {
			ToastUtils.showToast(activity, "注销失败");
		}
	}
}
