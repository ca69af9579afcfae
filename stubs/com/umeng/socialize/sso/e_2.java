// Stand-in for the Umeng share service's QZone sign-in handler, written from the app's callers.
package com.umeng.socialize.sso;

import android.app.Activity;

public class e_2 extends UMSsoHandler {

    public e_2(Activity activity, String appId, String appKey) {
    }
}
