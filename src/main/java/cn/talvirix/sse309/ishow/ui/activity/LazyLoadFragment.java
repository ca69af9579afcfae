package cn.talvirix.sse309.ishow.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.view.DialogUtils;

/**
 * Fragment that loads its data when it becomes visible to the user.
 *
 */
public abstract class LazyLoadFragment extends Fragment {

	protected boolean visible;
	private Dialog loadingDialog;// 加载对话框

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When getUserVisibleHint() is true the fragment counts as shown, otherwise as hidden.
		if (getUserVisibleHint()) {
			visible = true;
			onFragmentVisible();
		} else {
			visible = false;
			onFragmentHidden();
		}
	}

	/**
	 * 选中Fragment的时加载数据
	 */
	protected abstract void loadData();

	/**
	 * 当该Fragment被用户选中时回调这个方法
	 */
	protected void onFragmentVisible() {
		loadData();
	}

	/**
	 * 当该Fragment对用户不可见时回调这个方法
	 */
	protected void onFragmentHidden() {

	}

	/**
	 * 展示加载对话框
	 *
	 * @param msg 对话框文字，为null时使用默认文字
	 */
	protected void showLoadingDialog(Activity activity, String msg) {
		if (msg == null) {
			msg = getString(R.string.querying_dialog_msg);
		}
		if (loadingDialog == null) {
			loadingDialog = DialogUtils.showLoadingDialog(activity, msg);
		}
		loadingDialog.show();
	}

	/**
	 * 隐藏加载对话框
	 */
	protected void dismissLoadingDialog() {
		// Does nothing if the dialog was never created or is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 从某个fragment中开始跳转的
	 * @param c the activity class to be opened
	 */
	public void openActivity(Class c) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), c);
		startActivity(intent);
	}

	/**
	 * 从某个fragment中开始跳转的
	 * @param c the activity class to be opened
	 * @param b the extras passed to the opened activity
	 */
	public void openActivityWithBundle(Class c, Bundle b) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), c);
		intent.putExtras(b);
		startActivity(intent);
	}
}
