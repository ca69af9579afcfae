/*
 * Closes the show detail screen when its back view is tapped, by finishing the activity it was
 * built with.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final ShowDetailActivity activity;
	
	BackClickListener(ShowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();// 关闭
	}
}
