/*
 * Static wrappers that send share actions through the share service held by a ShareActivity,
 * passing the same activity as the context for each call.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.talvirix.sse309.ishow.share.ShareActivity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Opens the share panel and revokes a platform's authorisation through the activity's share service.
 */
class ShareHelper {

	/** 打开分享面板，内容须先由 shareWith... 设置 */
	static void showSharePanel(ShareActivity activity, boolean flag) {
		// The flag is passed to openShare unchanged.
		activity.shareService.openShare(activity, flag);
	}

	/** 注销平台授权 */
	static void logoutPlatform(ShareActivity activity, SHARE_MEDIA platform,
			SocializeListeners.SocializeClientListener listener) {
		activity.shareService.deleteOauth(activity, platform, listener);
	}
}
