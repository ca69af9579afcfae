// Stand-in for the Umeng share service's settings, written from the app's callers: which platforms the share panel lists, in which order.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

    final List<SHARE_MEDIA> platforms = new ArrayList<>(Arrays.asList(SHARE_MEDIA.values()));

    public void removePlatform(SHARE_MEDIA... removed) {
        platforms.removeAll(Arrays.asList(removed));
    }

    public void setPlatforms(SHARE_MEDIA... chosen) {
        platforms.clear();
        platforms.addAll(Arrays.asList(chosen));
    }

    /** The given platforms come first, in this order. */
    public void setPlatformOrder(SHARE_MEDIA... order) {
        List<SHARE_MEDIA> first = new ArrayList<>(Arrays.asList(order));
        first.retainAll(platforms);
        platforms.removeAll(first);
        platforms.addAll(0, first);
    }

    /** The stand-in shows no toasts of its own. */
    public void closeToast() {
    }

    /** The stand-in signs in without another app, so it needs no handler. */
    public void setSsoHandler(UMSsoHandler handler) {
    }

    /** No other app is started, so no result waits for a handler. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
