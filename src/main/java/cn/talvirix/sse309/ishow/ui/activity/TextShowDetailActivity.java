/*
 * Shows a text show. After setting its layout, onCreate finds the views and requests the show
 * detail by the showId extra, handing the response to a TextDetailLoadCallback built on this
 * activity. bindData then fills the content, the author name, a friendly publish time and the
 * portrait. The portrait is loaded through a Volley ImageLoader built from the shared image queue
 * and ImageCache, with default_portrait shown while loading and on error.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.image.ImageCache;
import cn.talvirix.sse309.ishow.util.FileUtil;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.ReturnShowQuery;
import cn.talvirix.sse309.ishow.net.response.ShowDetailResponse;
import cn.talvirix.sse309.ishow.util.TimeUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class TextShowDetailActivity extends BaseActivity {
	private final String TAG ="TextShowDetailActivity";
	
	private TextView contentView;
	private TextView authorNameView;
	private TextView publishTimeView;
	private NetworkImageView portraitView;
	
	private Show showInfo;
	private int showId;
	/**
	 * bindData reads this response and requires it to be set first.
	 */
	ShowDetailResponse detail;
	
	private RequestQueue requestQueue;
	private ImageCache imageCache;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.activity_text_show_detail);
        
        findViews();
        requestDetail();
	}

	private void findViews() {
        // The queue and cache are fetched up front because bindData builds its ImageLoader from
        // them.
        requestQueue = FileUtil.imageQueue();
        imageCache = ImageCache.getInstance();
        
        authorNameView= (TextView) findViewById(R.id.tv_author_name);
        portraitView= (NetworkImageView) findViewById(R.id.niv_author_portrait);
        publishTimeView= (TextView) findViewById(R.id.tv_publish_time);
        contentView= (TextView) findViewById(R.id.tv_show_content);
	}
	
	private void requestDetail() {	
		// getIntentExtras returns the launch intent's extras, so this screen has to be started
		// with a bundle. A missing showId reads as 0.
		Bundle showConfig = getIntentExtras();
		showId = showConfig.getInt("showId");
		
		ReturnShowQuery showQuery_detail = new ReturnShowQuery(showId);
		new RequestTask<ShowDetailResponse>(new TextDetailLoadCallback(this)).execute(showQuery_detail);
		
		Log.i(TAG,""+showId);
	}

	final void bindData() {
		showInfo= detail.getShow();
		
		contentView.setText(showInfo.getContent());
		authorNameView.setText(detail.getUserName());
		publishTimeView.setText(TimeUtils.formatFriendlyTime(showInfo.getCreateTime()));
		
		portraitView.setErrorImageResId(R.mipmap.default_portrait);
		portraitView.setDefaultImageResId(R.mipmap.default_portrait);
		// Uses the response's size-100 portrait URL. Each bind makes a new ImageLoader that shares
		// the same queue and cache.
		portraitView.setImageUrl(detail.getPortrait().getUrlBySize("100"),new ImageLoader(requestQueue,imageCache));
	}

	@Override
	public String getPageName() {
		return TAG;
	}
}
