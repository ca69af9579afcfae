/*
 * Base screen for the app. It swaps in a custom title bar, attaches a swipe-back layout with its
 * gesture switched off, and wires the title bar's back button. Subclasses call setContentView in
 * onCreate. Afterwards onPostCreate looks for an optional swipe-refresh layout and the list inside
 * it, and hands refresh and load-next events to RefreshListener and LoadMoreListener objects built
 * on this activity. The refresh and load-state helpers therefore work only after that wiring has
 * found its views. It also offers shortcuts for starting activities, reading extras and showing
 * dialogs, and plays a fixed exit animation when the screen closes.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.share.ShareActivity;
import cn.talvirix.sse309.ishow.util.DialogUtils;
import cn.talvirix.sse309.ishow.view.MultiSwipeRefreshLayout;
import cn.talvirix.sse309.ishow.view.MultiSwipeRefreshLayout.CanChildScrollUpCallback;
import cn.talvirix.sse309.ishow.view.SwipeBackLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.socks.autoload.AutoLoadListView;

/** 
 * Activity基类
 */
public abstract class BaseActivity extends ShareActivity implements
		DialogInterface.OnCancelListener, CanChildScrollUpCallback {
	private static String TAG = "BaseActivity";
	/**
	 * Public so that subclasses can switch the swipe-back gesture on. Both setContentView variants
	 * create it with the gesture disabled.
	 */
	public SwipeBackLayout swipeBackLayout;// 侧滑返回布局
	private Dialog loadingDialog;

	private AutoLoadListView listView;
	private SwipeRefreshLayout swipeRefreshLayout;

	// 标题栏布局控件
	private TextView titleView;
	private Button backButton;
	private Button extraButton1;
	private Button extraButton2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Window.FEATURE_CUSTOM_TITLE has to be requested before super.setContentView and filled with
	 * setFeatureInt after it. The title-bar lookups below depend on base_actionbar being in place,
	 * so subclasses must set their content through this method.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// 自定义Title
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.setContentView(layoutResID);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.base_actionbar);// 自定义标题布局
		// Colour 0 is fully transparent, so the window itself draws no background behind the
		// content.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		// Inflated with no parent. attachToActivity is what ties it to this screen, and the
		// gesture starts disabled, so each screen has to switch swiping back on itself.
		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.swipe_back_layout, null); // 侧滑返回
		swipeBackLayout.attachToActivity(this);
		swipeBackLayout.setEnableGesture(false);

		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.tv_title);

		// 标题栏额外按钮
		extraButton1 = (Button) findViewById(R.id.btn_extras1);
		// Both extra title buttons start hidden. getExtraButton1 and getExtraButton2 make them
		// visible when a subclass asks for them.
		extraButton1.setVisibility(View.GONE);
		extraButton2 = (Button) findViewById(R.id.btn_extras2);
		extraButton2.setVisibility(View.GONE);

		setupBackButton();
		// Registers the activity with the shared AppData instance. Only this layout-ID variant
		// does so.
		AppData.getInstance().addActivity(this);
	}

	/**
	 * Same setup as the layout-ID variant, except that it also plays the enter animation and does
	 * not register the activity with AppData.
	 */
	@Override
	public void setContentView(View view) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.setContentView(view);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.base_actionbar);// 自定义标题布局
		overridePendingTransition(R.anim.activity_ani_enter,
				0);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.swipe_back_layout, null); // 侧滑返回
		swipeBackLayout.attachToActivity(this);
		swipeBackLayout.setEnableGesture(false);

		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.tv_title);

		// 标题栏额外按钮
		extraButton1 = (Button) findViewById(R.id.btn_extras1);
		extraButton1.setVisibility(View.GONE);
		extraButton2 = (Button) findViewById(R.id.btn_extras2);
		extraButton2.setVisibility(View.GONE);
		
		setupBackButton();
	}

	protected void loadMoreData() {	}
	
	/**
	 * Overridable. By default the title bar's back button gets an ActivityFinishListener built on
	 * this activity.
	 */
	protected void setupBackButton() {
		backButton.setOnClickListener(new ActivityFinishListener(this));
	}

	protected void setupSwipeRefresh() {
		// The refresh layout is optional. When the content has no swipe_refresh_layout view,
		// nothing is wired here and initListView finds no list either.
		swipeRefreshLayout = (MultiSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, 
					R.color.refresh_progress_2, R.color.refresh_progress_3);
			// Setup progress indicator colors
			swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
			if (swipeRefreshLayout instanceof MultiSwipeRefreshLayout) {
				((MultiSwipeRefreshLayout) swipeRefreshLayout).setCanChildScrollUpCallback(this);
			}
		}
	}
	
	/**
	 * Takes the refresh layout's child at index 1 as the auto-loading list and registers a
	 * LoadMoreListener on it. If that child is not a list view, listView stays null and load-more
	 * is never wired.
	 */
	private void initListView() {
		if (swipeRefreshLayout != null) {
			// 获取swipeRefreshLayout内的listview
			if (swipeRefreshLayout.getChildCount() >= 1
					&& swipeRefreshLayout.getChildAt(1) instanceof ListView) {
				listView = (AutoLoadListView) swipeRefreshLayout.getChildAt(1);
			}

			// 加载更多数据
			if (listView != null) {
				listView.setOnLoadNextListener(new LoadMoreListener(this));
			}
		}
	}

	protected void refreshData() {}

	/**
	 * setLoadIdle and setLoadState need the list found by initListView, and setRefreshing needs
	 * the refresh layout. On screens without these views the fields are null.
	 */
	protected void setLoadIdle() {
		listView.setState(com.socks.autoload.LoadingFooter.State.Idle);
	}

	protected void setRefreshing(boolean refreshing) {
		swipeRefreshLayout.setRefreshing(refreshing);
	}
	
	protected void setLoadState(com.socks.autoload.LoadingFooter.State state) {
		listView.setState(state);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Runs after the subclass's onCreate, so the content view set there already holds the
		// refresh layout. initListView must follow setupSwipeRefresh because it reads the field
		// that call assigns.
		super.onPostCreate(savedInstanceState);
		setupSwipeRefresh();
		initListView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void startActivityByClass(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		startActivity(intent);
	}

	public void startActivityForResultByClass(Class<?> cls, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		startActivityForResult(intent, requestCode);
	}

	public void startActivityWithExtras(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public Bundle getIntentExtras() {
		return getIntent().getExtras();
	}

	public String getStringRes(int id) {
		return getResources().getString(id);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	public Button getBackButton() {
		return backButton;
	}

	public TextView getTitleView() {
		return titleView;
	}

	/**
	 * Fetching an extra button also makes it visible, so calling the getter alone is enough to
	 * show the button.
	 */
	public Button getExtraButton1() {
		extraButton1.setVisibility(View.VISIBLE);
		return extraButton1;
	}

	public Button getExtraButton2() {
		extraButton2.setVisibility(View.VISIBLE);
		return extraButton2;
	}
	
	public void onLoadingChanged(boolean changed) {
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// An enter animation of 0 leaves the screen underneath still while this one plays
		// activity_ani_exist. finish applies the same exit animation.
		overridePendingTransition(0, R.anim.activity_ani_exist);
	}

	/**
	 * Each subclass names its page with this string; for example, TextShowDetailActivity returns
	 * its TAG.
	 */
	public abstract String getPageName();

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.activity_ani_exist);
	}
	
	public void showMessageDialog(Activity activity, String title, String msg, String ensure) {
		DialogUtils.showMessageDialog(activity, title, msg, ensure);
	}

	public void showLoadingDialog(boolean flag) {
		DialogUtils.showLoadingDialog(flag);
	}

	/**
	 * Returns false unless overridden. setupSwipeRefresh registers this activity as the
	 * MultiSwipeRefreshLayout callback, so subclasses whose content scrolls override this method.
	 */
	@Override
	public boolean canChildScrollUp() {
		return false;
	}

	//沉浸式状态栏
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	/** 弹出确认框 */
	public void showSweetAlert(String title, String content, int type,
			String positive_text, SweetAlertDialog.OnSweetClickListener positive_listener,
			String negative_text, SweetAlertDialog.OnSweetClickListener negative_listener,
			boolean cancelable) {
		// Builds a SweetAlertDialog of the given type and shows it at once. The progress bar takes
		// theme_color, and the confirm text and listener are always set.
		SweetAlertDialog swDialog = new SweetAlertDialog(this, type);
		swDialog.getProgressHelper().setBarColor(
				getResources().getColor(R.color.theme_color));
		swDialog.setContentText(content);
		swDialog.setTitleText(title);
		swDialog.setCancelable(cancelable);

		swDialog.setConfirmText(positive_text).setConfirmClickListener(
				positive_listener);
		// The cancel text and listener are set only when a listener is given and the text is
		// non-empty. Passing a null listener leaves only the confirm action wired.
		if (negative_listener != null && !negative_text.isEmpty())
			swDialog.setCancelText(negative_text).setCancelClickListener(
					negative_listener);
		swDialog.show();
	}
}
