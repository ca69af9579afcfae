/*
 * Tapping the error view reloads the show detail, which first resets the view to its loading
 * state.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final ShowDetailActivity activity;
	
	RetryClickListener(ShowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadDetail();
	}
}
