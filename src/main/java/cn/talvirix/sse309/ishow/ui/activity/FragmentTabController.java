/*
 * Switches fragments inside one container as the radio buttons of a RadioGroup are checked. The
 * constructor adds the first fragment and registers itself as the group's listener. Each check is
 * matched to a fragment by the child's position in the group, so fragments and radio buttons must
 * be in the same order. Checking rb_b opens a verification-code or login screen instead, for user
 * type 2 or a logged-out session, and then re-clicks the current tab. The current and previous
 * indices are static and shared by every instance, and an optional OnTabChangeListener is told of
 * each switch.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.ui.activity.sys.LoginActivity;
import cn.talvirix.sse309.ishow.ui.activity.sys.SendVerifyCodeActivity;

import java.util.List;

public class FragmentTabController implements RadioGroup.OnCheckedChangeListener {
	private int containerId;
	private android.support.v4.app.FragmentActivity activity;
	private List<Fragment> fragments;
	private RadioGroup radioGroup;

	private OnTabChangeListener changeListener;

	/**
	 * Static, so getCurrentIndex and getPreviousIndex report whichever controller last changed
	 * them, not a particular instance.
	 */
	private static int currentIndex;
	private static int previousIndex;
	private static final int DEFAULT_INDEX = 1;

	public FragmentTabController(android.support.v4.app.FragmentActivity activity, List<Fragment> fragments,
			int containerId, RadioGroup radioGroup) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.activity = activity;
		this.containerId = containerId;

		// Only the first fragment is added up front; the others are added the first time their tab
		// is chosen.
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.add(containerId, fragments.get(0));
		transaction.commit();
		currentIndex = 0;

		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 个人信息需登录后才能进入
		if (checkedId == R.id.rb_b && UserSession.getInstance().getUserType() == 2) {
			Intent intent = new Intent(activity, SendVerifyCodeActivity.class);
			intent.putExtra(SendVerifyCodeActivity.FROM_ACTIVITY, SendVerifyCodeActivity.FROM_REGISTER);// 从主页面跳转到验证码页面

			activity.startActivity(intent);
			// Clicking the child at currentIndex re-checks the tab already shown, which re-enters
			// this method and takes the normal branch. This relies on child position and fragment
			// index being the same.
			radioGroup.getChildAt(currentIndex).performClick();// 恢复选中当前标签
		} else if (checkedId == R.id.rb_b && !UserSession.getInstance().getLoggedIn()) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			radioGroup.getChildAt(currentIndex).performClick();
		} else {
			for (int i = 0; i < radioGroup.getChildCount(); i++) {
				if (radioGroup.getChildAt(i).getId() == checkedId) {

					Fragment fragment = fragments.get(i);
					FragmentTransaction ft = beginTransaction(i);
					// The old fragment is paused before currentIndex moves, because
					// getCurrentFragment reads currentIndex.
					getCurrentFragment().onPause();
					previousIndex = currentIndex;
					currentIndex = i;
					// A fragment already added only gets onResume called by hand; a new one is
					// added in ft, which is committed after the visibility transactions.
					if (fragment.isAdded()) {
						fragment.onResume();
					} else {
						ft.add(containerId, fragment);
					}

					// Every call to updateFragmentVisibility commits one transaction per fragment
					// before ft is committed, so those commits are queued ahead of ft.
					updateFragmentVisibility(i);
					ft.commit();

					if (changeListener != null) {
						changeListener.onTabChanged(group, checkedId, i);
					}
					break;
				}
			}
		}
	}

	/**
	 * Opens a separate transaction per fragment; only fragments[index] is shown, every other one
	 * is hidden.
	 */
	private void updateFragmentVisibility(int index) {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = beginTransaction(index);
			if (index == i) {
				ft.show(fragment);

			} else {
				ft.hide(fragment);
			}
			ft.commit();
		}
	}

	/**
	 * The index argument is not used; each call returns a fresh transaction from the activity's
	 * support fragment manager.
	 */
	private FragmentTransaction beginTransaction(int index) {
		return activity.getSupportFragmentManager().beginTransaction();
	}

	public static int getCurrentIndex() {
		return currentIndex;
	}

	public static int getPreviousIndex() {
		return previousIndex;
	}

	/**
	 * Indexes this instance's list with the shared static currentIndex.
	 */
	public Fragment getCurrentFragment() {
		return fragments.get(currentIndex);
	}

	public OnTabChangeListener getChangeListener() {
		return changeListener;
	}

	public void setChangeListener(OnTabChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	/**
	 * A concrete class with an empty method, so a listener overrides only what it needs.
	 */
	public static class OnTabChangeListener {
		public void onTabChanged(RadioGroup group, int checkedId, int index) {
		}
	}
}
