/*
 * Leaves MaskingActivity for MainActivity with the boolean extra first_time set to true, then
 * finishes so that pressing back does not return to the mask.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.content.Intent;
import android.view.View;

class EnterMainClickListener implements View.OnClickListener {
	final MaskingActivity activity;

	EnterMainClickListener(MaskingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("first_time", true);
		activity.startActivity(intent);
		activity.finish();
	}
}
