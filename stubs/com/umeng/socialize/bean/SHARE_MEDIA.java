// Stand-in for the Umeng share service's platform list, written from the app's callers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only these eight platforms exist in this stub; the Umeng enum has more, such as SMS and
     * EMAIL.
     */
    QZONE, TENCENT, RENREN, DOUBAN, WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
