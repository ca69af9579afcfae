// Stand-in for the Umeng share service's sign-in handler, written from the app's callers: it holds a platform's app keys, which the stand-in needs none of.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    /** Adds the handler to the service; the stand-in keeps none. */
    public void addToSocialSDK() {
    }

    /** The stand-in starts no other app, so no result ever comes back here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
