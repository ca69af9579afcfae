// Stand-in for the Umeng share service's settings, written from the app's callers: which platforms the share panel lists, in which order.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

    final List<SHARE_MEDIA> platforms = new ArrayList<>(Arrays.asList(SHARE_MEDIA.values()));

    /** removePlatform */
    public void b(SHARE_MEDIA... removed) {
        platforms.removeAll(Arrays.asList(removed));
    }

    /** setPlatforms */
    public void a(SHARE_MEDIA... chosen) {
        platforms.clear();
        platforms.addAll(Arrays.asList(chosen));
    }

    /** setPlatformOrder: the given platforms come first, in this order. */
    public void c(SHARE_MEDIA... order) {
        List<SHARE_MEDIA> first = new ArrayList<>(Arrays.asList(order));
        first.retainAll(platforms);
        platforms.removeAll(first);
        platforms.addAll(0, first);
    }

    /** closeToast(): the stand-in shows no toasts of its own. */
    public void p() {
    }

    /** setSsoHandler(): the stand-in signs in without another app, so it needs no handler. */
    public void a(UMSsoHandler handler) {
    }

    /** getSsoHandler(requestCode): no other app is started, so no result waits for a handler. */
    public UMSsoHandler a(int requestCode) {
        return null;
    }
}
