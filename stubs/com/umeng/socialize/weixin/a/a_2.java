// Stand-in for the Umeng share service's WeChat handler, written from the app's callers: it holds app keys and flags, which the stand-in needs none of.
package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class a_2 extends UMSsoHandler {

    public a_2(Context context, String appId, String appSecret) {
    }

    public void b(boolean flag) {
    }

    /** setToCircle */
    public void d(boolean toCircle) {
    }
}
