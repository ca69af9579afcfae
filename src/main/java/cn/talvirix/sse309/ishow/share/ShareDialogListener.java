/*
 * Click handler for the share dialog. It turns the clicked index into its label, maps that label
 * to a platform through the activity's mPlatformMap, and posts whatever content the last shareWith
 * call put on shareService.
 */
package cn.talvirix.sse309.ishow.share;

import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareDialogListener implements DialogInterface.OnClickListener {

    final ShareActivity activity;
    final CharSequence[] items;

    ShareDialogListener(ShareActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same array the dialog was built from, so index 2 gives "QQ" and then
        // SHARE_MEDIA.QQ.
        SHARE_MEDIA platform = activity.mPlatformMap.get(items[which]);
        activity.shareService.postShare(activity, platform, null);
    }
}
