// Stand-in for the Umeng share service's QQ sign-in handler, written from the app's callers.
package com.umeng.socialize.sso;

import android.app.Activity;

public class u extends UMSsoHandler {

    public u(Activity activity, String appId, String appKey) {
    }
}
