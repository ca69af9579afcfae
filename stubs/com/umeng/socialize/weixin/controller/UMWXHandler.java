// Stand-in for the Umeng share service's WeChat handler, written from the app's callers: it holds app keys and flags, which the stand-in needs none of.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    /**
     * The app id and secret are dropped, so nothing is registered with WeChat, unlike the
     * service's handler.
     */
    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void b(boolean flag) {
    }

    /** Makes this the handler of Moments (WEIXIN_CIRCLE) in place of chats. */
    public void setToCircle(boolean toCircle) {
    }
}
