/*
 * Reacts to the user-info check that MainActivity runs. A missing response or a code other than 1
 * is treated as the account having been taken over on another device. In that case it marks
 * MainActivity's data as loaded, clears the saved login, flags the session as logged out and turns
 * off the sliding menu's touch mode. It then shows a non-cancelable warning dialog whose confirm
 * opens login and whose cancel only dismisses. A code of 1 changes nothing.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.RequestTask.ResultCallback;
import cn.talvirix.sse309.ishow.net.response.UserInfoResponse;
import cn.talvirix.sse309.ishow.util.DialogUtils;
import cn.talvirix.sse309.ishow.util.UserPreferences;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class LoginConflictCallback implements ResultCallback<UserInfoResponse>{

	final MainActivity activity;
	
	LoginConflictCallback(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(UserInfoResponse data) {
		if (data == null || data.getCode() != 1) {
			MainActivity.dataLoaded = true;
			UserPreferences.logout();
			UserSession.getInstance().setLoggedIn(false);
			//触摸模式:滑动菜单中的
			MainActivity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			DialogUtils.showConfirmDialog(activity, activity.getString(R.string.tip), "您的账号已在其他设备登录，为了账号安全，请您再次登录",
					SweetAlertDialog.WARNING_TYPE,
					activity.getString(R.string.ensure), new LoginRedirectClickListener(this), activity.getString(R.string.cancel),
					new DismissClickListener(this), false);
		}
	}
}
