/*
 * Reports the outcome of a share started by ShareClickListener. Code 200 counts as success: it
 * shows share_success and sends the share-count request. Any other code shows share_fail, and
 * onStart does nothing.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.util.ToastUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {

	final ShareClickListener parent;
	
	ShareResultListener(ShareClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onStart() {
		// 开始分享
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		if (eCode == 200) {// 分享成功
			ToastUtils.showToastResId(parent.activity, R.string.share_success);
			parent.activity.addShareCount();
		} else {// 分享失败
			ToastUtils.showToastResId(parent.activity, R.string.share_fail);
		}
	}
}
