// Stand-in for the Umeng share and sign-in service, written from the app's callers: no network; WeChat sign-in answers with the identity in the system properties umeng.weixin.openid, .nickname and .headimgurl.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {

    private static final int OK = 200;
    private static final int NOT_FOUND = 404;
    private static final String[] IDENTITY_KEYS = {"openid", "nickname", "headimgurl"};

    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);
    private final SocializeEntity entity = new SocializeEntity();

    public SocializeConfig getConfig() {
        return config;
    }

    /** The content to share on the content's platform. */
    public void setShareMedia(BaseShareContent content) {
        contents.put(content.platform, content);
    }

    /** The share panel lists the platforms; the one picked is shared to. */
    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
        List<SHARE_MEDIA> platforms = new ArrayList<>(config.platforms);
        CharSequence[] names = new CharSequence[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).name();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> postShare(activity, platforms.get(which), listener))
                .show();
    }

    public void openShare(Activity activity, boolean flag) {
        openShare(activity, null);
    }

    /** Done (200) when content was set for the platform, else 404. Nothing leaves the device. */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, contents.containsKey(platform) ? OK : NOT_FOUND, entity);
        }
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        // Here only WEIXIN can sign in and onCancel is never called, whereas the real service
        // opens the platform's own sign-in, which the user can cancel.
        listener.onStart(platform);
        Map<String, Object> identity = identity(platform);
        if (identity == null) {
            listener.onError(new SocializeException("no " + platform + " identity is set"), platform);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid", (String) identity.get("openid"));
        listener.onComplete(bundle, platform);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        Map<String, Object> identity = identity(platform);
        listener.onComplete(identity == null ? NOT_FOUND : OK, identity);
    }

    /** Signing out: the stand-in keeps no authorisation, so there is nothing left to revoke. */
    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        listener.onComplete(OK, entity);
    }

    /** The WeChat user set in the system properties umeng.weixin.*; null unless all three are set. */
    private static Map<String, Object> identity(SHARE_MEDIA platform) {
        if (platform != SHARE_MEDIA.WEIXIN) {
            return null;
        }
        Map<String, Object> info = new HashMap<>();
        for (String key : IDENTITY_KEYS) {
            String value = System.getProperty("umeng.weixin." + key);
            if (value == null || value.isEmpty()) {
                return null;
            }
            info.put(key, value);
        }
        return info;
    }
}
