/*
 * Only sets the activity_mineshow layout. The refreshData and loadMoreData overrides do nothing,
 * and getPageName returns null.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;

public class MineshowActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mineshow);

	}

	@Override
	protected void refreshData() {

	}

	@Override
	protected void loadMoreData() {

	}

	@Override
	public String getPageName() {
		return null;
	}
}
