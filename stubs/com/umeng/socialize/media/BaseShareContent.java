// Stand-in for the Umeng share service's share content, written from the app's callers: what is shared on one platform.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class BaseShareContent {

    public final SHARE_MEDIA platform;
    String content;
    String title;
    String targetUrl;
    UMImage image;

    protected BaseShareContent(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    /** setShareContent */
    public void e(String content) {
        this.content = content;
    }

    /** setTitle */
    public void b(String title) {
        this.title = title;
    }

    /** setTargetUrl */
    public void c(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /** setShareImage */
    public void a(UMImage image) {
        this.image = image;
    }
}
