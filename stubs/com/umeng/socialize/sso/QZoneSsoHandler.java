// Stand-in for the Umeng share service's QZone sign-in handler, written from the app's callers.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    /**
     * Both arguments are dropped, unlike the service's handler, which keeps the app id and key for
     * signing in.
     */
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
