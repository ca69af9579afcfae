/*
 * Shares the current show when the share view is tapped, and reports the result through
 * ShareResultListener.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.view.View;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class ShareClickListener implements View.OnClickListener {

	final ShowDetailActivity activity;
	
	ShareClickListener(ShowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sharing needs a loaded detail and a show of type 1. Anything else, including a tap
		// before loading finishes, shows share_fail and returns before the share panel opens.
		if (activity.showInfo != null && activity.showInfo.getType() == 1 && activity.detail != null) {
			activity.shareWithUrl(activity.showInfo.getDescription(), activity.showInfo.getName(), activity.detail.getShowImage(),
					activity.detail.getShareShow());
		} else {
			ToastUtils.showToastResId(activity, R.string.share_fail);
			return;
		}

		// Runs only after shareWithUrl has been called with the show's description, name, image
		// and share link.
		activity.shareService.openShare(activity, new ShareResultListener(this));// 监听分享结果
	}
}
