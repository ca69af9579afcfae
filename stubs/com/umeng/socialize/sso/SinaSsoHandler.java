// Stand-in for the Umeng share service's Sina sign-in handler, written from the app's callers.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
