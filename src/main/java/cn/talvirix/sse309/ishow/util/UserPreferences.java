/*
 * Persists the user session and the homepage counters in two private SharedPreferences files
 * obtained from AppData. saveUserInfo and restoreUserInfo mirror each other field by field against
 * the UserSession singleton, using the same keys. logout wipes the user file and marks the
 * in-memory session logged out. Homepage counters are stored as strings and read back with "0" as
 * the default.
 */
package cn.talvirix.sse309.ishow.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.UserSession;

public class UserPreferences {
    /**
     * The userinfo file's keys are shared by saveUserInfo, restoreUserInfo, savePhone and
     * clearUserInfo. Renaming one leaves the value already stored under the old name unread.
     */
    private static final String PREF_USER_INFO = "userinfo";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_IS_LOGIN = "isLogin";
    private static final String KEY_PHONE = "phone";

    /**
     * The homepage counters live in a separate file, so clearUserInfo and logout leave them in
     * place.
     */
    private static final String PREF_HOMEPAGE_INFO = "homepageInfo";
    private static final String KEY_GROUP_NUM = "groupNum";
    private static final String KEY_MY_SHOW = "myShow";
    private static final String KEY_PRESENT_NUM = "presentNum";

    private static final String KEY_DEVICE_CHANGED = "deviceChanged";
    private static final String KEY_USER_TYPE = "userType";
    private static final String KEY_IMAGE_DIR = "imageDir";
    private static final String KEY_EXT = "ext";
    /**
     * The key named ratio holds the value of session.getEnabled().
     */
    private static final String KEY_RATIO = "ratio";
    private static final String KEY_WECHAT = "wechat";

    public static String getGroupNum() {
        SharedPreferences preferences = AppData.getInstance().
                getSharedPreferences(PREF_HOMEPAGE_INFO, Context.MODE_PRIVATE);
        // Returns "0" until saveHomepageInfo has stored a value.
        return preferences.getString(KEY_GROUP_NUM, "0");
    }

    public static String getMyShowCount() {
        SharedPreferences preferences = AppData.getInstance().
                getSharedPreferences(PREF_HOMEPAGE_INFO, Context.MODE_PRIVATE);
        return preferences.getString(KEY_MY_SHOW, "0");
    }

    public static String getTimeCount() {
        SharedPreferences preferences = AppData.getInstance().
                getSharedPreferences(PREF_HOMEPAGE_INFO, Context.MODE_PRIVATE);
        return preferences.getString(KEY_PRESENT_NUM, "0");
    }

    /**
     * All three counters are written in one edit. apply writes to disk in the background, while
     * the in-memory values update at once.
     */
    public static void saveHomepageInfo(String groupNum, String myShow, String timeCount) {
        SharedPreferences preferences = AppData.getInstance().
                getSharedPreferences(PREF_HOMEPAGE_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_GROUP_NUM, groupNum);
        editor.putString(KEY_MY_SHOW, myShow);
        editor.putString(KEY_PRESENT_NUM, timeCount);
        editor.apply();
    }

    /**
     * Writes every session field in one edit, so the session must be complete. getCover() must be
     * non-null, because its prefix and suffix are read.
     */
    public static void saveUserInfo(UserSession session) {
        SharedPreferences preferences = AppData.getInstance().
                getSharedPreferences(PREF_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_TOKEN, session.getToken());
        editor.putInt(KEY_USER_ID, session.getUserId());
        editor.putString(KEY_NICKNAME, session.getUserName());
        editor.putString(KEY_EMAIL, session.getEmail());
        editor.putBoolean(KEY_IS_LOGIN, session.getLoggedIn());
        editor.putString(KEY_PHONE, session.getPhone());
        editor.putInt(KEY_DEVICE_CHANGED, session.getDeviceChanged());
        // The cover is stored as two strings. restoreUserInfo rebuilds it from these strings with
        // 0.0 as the third ImageBean argument.
        editor.putString(KEY_IMAGE_DIR,session.getCover().getPrefix());
        editor.putString(KEY_EXT, session.getCover().getSuffix());
        editor.putBoolean(KEY_RATIO, session.getEnabled());
        editor.putInt(KEY_USER_TYPE, session.getUserType());
        editor.putString(KEY_WECHAT, session.getWechatId());
        editor.apply();
    }

    /**
     * Changes only the phone key and leaves the rest of the stored user info as it was.
     */
    public static void savePhone(String phone) {
        SharedPreferences preferences = AppData.getInstance().
                getSharedPreferences(PREF_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_PHONE, phone);
        editor.apply();
    }

    /**
     * Reads every key back into the session singleton. Missing keys give an empty token, user id
     * -1, null name, email, phone and wechat id, logged out, device-changed 0, user type 0 and
     * empty cover strings.
     */
    public static void restoreUserInfo() {
        UserSession session = UserSession.getInstance();
        SharedPreferences preferences = AppData.getInstance().
                getSharedPreferences(PREF_USER_INFO, Context.MODE_PRIVATE);

        if (preferences != null) {
            session.setToken(preferences.getString(KEY_TOKEN, ""));
            session.setUserId(preferences.getInt(KEY_USER_ID, -1));
            session.setUserName(preferences.getString(KEY_NICKNAME, null));
            session.setEmail(preferences.getString(KEY_EMAIL, null));
            session.setLoggedIn(preferences.getBoolean(KEY_IS_LOGIN, false));
            session.setPhone(preferences.getString(KEY_PHONE, null));
            session.setDeviceChanged(preferences.getInt(KEY_DEVICE_CHANGED, 0));
            session.setEnabled(preferences.getBoolean(KEY_RATIO, false));
            session.setCover(new ImageBean(preferences.getString(KEY_IMAGE_DIR, ""),
                    preferences.getString(KEY_EXT, ""),0.0));
            session.setUserType(preferences.getInt(KEY_USER_TYPE, 0));
            session.setWechatId(preferences.getString(KEY_WECHAT, null));
            // 不输出令牌内容
            System.out.println("token:" + (TextUtils.isEmpty(session.getToken()) ? "" : "***"));
            Log.i("UserPreference", "" + session.getLoggedIn());
        }
    }

    /**
     * The stored data is wiped first, then the in-memory flag is cleared. Other session fields in
     * memory keep their values until restoreUserInfo runs again.
     */
    public static void logout() {
        clearUserInfo();
        UserSession.getInstance().setLoggedIn(false);
    }

    public static void clearUserInfo() {
        SharedPreferences preferences = AppData.getInstance().
                getSharedPreferences(PREF_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously, so the user file is empty by the time this returns.
        editor.commit();
    }
}
