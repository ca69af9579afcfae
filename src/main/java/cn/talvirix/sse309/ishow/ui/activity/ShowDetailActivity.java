/*
 * Shows the detail of one show. onCreate builds the views, wires the back, share and retry
 * actions, then loadDetail requests the show by the id taken from the launch bundle. While
 * loading, the web view is hidden and the error view shows its loading state. DetailLoadCallback
 * then either flags an error or stores the response in detail and calls bindShowData. Binding
 * fills the text fields and portrait and, only for type 1 shows, loads the show's URL in the web
 * view. Package-private fields are read and written by those listener classes.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.AddShareNumRequest;
import cn.talvirix.sse309.ishow.query.ReturnShowQuery;
import cn.talvirix.sse309.ishow.net.response.ShowDetailResponse;
import cn.talvirix.sse309.ishow.net.response.UserRoleResponse;
import cn.talvirix.sse309.ishow.util.FileUtil;
import cn.talvirix.sse309.view.CustomErrorInfoView;

import com.umeng.socialize.sso.UMSsoHandler;

public class ShowDetailActivity extends BaseWebViewActivity {
	private static final String TAG="ShowDetailActivity";

	/**
	 * Set only by bindShowData. It stays null until a detail load succeeds, which
	 * ShareClickListener checks before sharing.
	 */
	Show showInfo;
	private int showId;

	private RelativeLayout footerLayout;

	/**
	 * Written by DetailLoadCallback on a successful response and read by bindShowData.
	 */
	ShowDetailResponse detail;
	
	WebView webView;
	
	private WebSettings webSettings;
	
	private TextView nameView;
	private TextView descView;
	private TextView viewCountView;
	private TextView shareCountView;
	private TextView channelView;
	private TextView authorNameView;
	
	private ImageView portraitView;
	
	private TextView shareView;
	private ImageView backButton;
	CustomErrorInfoView errorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_detail);
		// initViews must run first: initListeners attaches to views it finds, and loadDetail uses
		// the web view, error view and showId it sets.
		initViews();
		initListeners();
		loadDetail();
	}

	@SuppressLint("JavascriptInterface")
	public void initViews() {
		footerLayout = (RelativeLayout) findViewById(R.id.rl_footer);
		nameView = (TextView) findViewById(R.id.tv_show_name);
		descView = (TextView) findViewById(R.id.tv_show_desc);

		viewCountView = (TextView) findViewById(R.id.tv_view_count);
		shareCountView = (TextView) findViewById(R.id.tv_share_count);
		channelView = (TextView) findViewById(R.id.tv_channle);

		shareView = (TextView) findViewById(R.id.tv_share);
		authorNameView = (TextView) findViewById(R.id.tv_author_name);
		backButton = (ImageView) findViewById(R.id.btn_back);
		portraitView = (ImageView) findViewById(R.id.iv_portrait);

		swipeBackLayout.setEnableGesture(false);
		
		// A missing showId key reads as 0 through Bundle.getInt, and that id is requested as it
		// is.
		showId = getIntentBundle().getInt("showId");
		
		errorView= (CustomErrorInfoView) findViewById(R.id.error_view);
		webView= (WebView) findViewById(R.id.wv_show_detail);
		// Below API 17 every public method of the bridge object would be open to the page.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
		webView.setWebViewClient(new MyWebViewClient());

		webSettings = webView.getSettings();

		// JavaScript has to be on both for the page's scripts and for the bridge object added
		// above.
		webSettings.setJavaScriptEnabled(true);

		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);
		// Built-in zoom with its on-screen controls hidden, so pinch zoom works without zoom
		// buttons.
		webSettings.setBuiltInZoomControls(true);

		webSettings.setBlockNetworkImage(false);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小

		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //保持优先级顺序，层叠效果显示
	}

	private void initListeners() {
		webView.setDrawingCacheEnabled(true);
		backButton.setOnClickListener(new BackClickListener(this));
		shareView.setOnClickListener(new ShareClickListener(this));
		errorView.setOnClickListener(new RetryClickListener(this));
	}

	@Override
	protected void onDrawingCacheReady(Bitmap bitmap) {

	}

	/**
	 * Sends an AddShareNumRequest for this show. The reply goes to a callback that ignores it, so
	 * nothing on screen changes.
	 */
	final void addShareCount() {
		AddShareNumRequest addShareNumRequest= new AddShareNumRequest(showId);
		new RequestTask<UserRoleResponse>(new UnusedResultCallback(this)).execute(addShareNumRequest);
	}
	
	/**
	 * Also called by the retry listener. Each call hides the web view, resets the error view to
	 * loading and issues a fresh request.
	 */
	final void loadDetail() {
		webView.setVisibility(View.GONE);
		errorView.setState(CustomErrorInfoView.State.LOADING);
		//正在加载
		ReturnShowQuery showQuery_detail = new ReturnShowQuery(showId);
		new RequestTask<ShowDetailResponse>(new DetailLoadCallback(this)).execute(showQuery_detail);
		
		Log.i("ShowDetailActivity",""+showId);
	}

	final void bindShowData() {
		// Only type 1 shows use the web view. For any other type it stays hidden and only the text
		// fields are filled.
		showInfo = detail.getShow();
		if (1==showInfo.getType()) {
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(showInfo.getUrl());
		}
		else {
			webView.setVisibility(View.GONE);
		}
		
		nameView.setText(showInfo.getName());
		descView.setText(showInfo.getDescription());
		viewCountView.setText(showInfo.getViewCount() + "");
		shareCountView.setText(showInfo.getShareCount() + "");
		channelView.setText(showInfo.getChannelName());
		authorNameView.setText(detail.getUserName());
		// Without a portrait in the response a fixed placeholder address is loaded. Otherwise the
		// size-100 variant of the portrait URL is used.
		String portraitUrl = detail.getPortrait() != null ? detail.getPortrait().getUrlBySize("100") : "http://noPhoto.png";
		FileUtil.loadBitmapIntoView(portraitUrl, portraitView);//更新头像
	}
	
	@Override
	public String getScreenName() {
		return TAG;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to the share service's SSO handler registered for this request code,
		// if there is one, so that a platform login started while sharing can complete.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
