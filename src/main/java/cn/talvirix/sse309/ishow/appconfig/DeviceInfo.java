/*
 * Reads device and package facts and keeps a few values in the default SharedPreferences: a stable
 * id, a first-launch flag and a saved version code. The id is made once from the Android ID, or
 * from the telephony device ID when that is null, and is stored under "guid" so later calls return
 * the same string. isFirstLaunch and markFirstLaunch form a read and write pair on one key, and
 * getSavedVersionCode and setSavedVersionCode form another.
 */
package cn.talvirix.sse309.ishow.appconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceInfo {

	Context context = null;
	private SharedPreferences preferences;

	public DeviceInfo(Context context) {
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public String getGuid() {
		String guid = null;
		// On the first call the id is generated and committed, then read back from preferences so
		// the value returned is the one that was stored.
		if (preferences.contains("guid")) {
			guid = preferences.getString("guid", null);
		}else {
			guid = generateGuid();
			preferences.edit().putString("guid", guid).commit();
			guid = preferences.getString("guid", null);
		}
		return guid;
	}
	
	private String generateGuid() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String guid = null;
		try {
			// nameUUIDFromBytes builds a name-based UUID, so the same input id always yields the
			// same string.
			guid = androidId != null ?
					UUID.nameUUIDFromBytes(androidId.getBytes("utf-8")).toString()
					: UUID.nameUUIDFromBytes(tm.getDeviceId().getBytes("utf-8")).toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return guid;
	}

	public String getModel() {
		return Build.MODEL;
	}
	
	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public String getVersionName() {
		String versionName = null;
		try {
			versionName = context.getPackageManager()
					.getPackageInfo("cn.talvirix.sse309.ishow", 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return versionName;
	}
	
	public int getVersionNumber() {
		String versionName = getVersionName();
		// Removes the dots and parses what is left, so version name 1.2.3 gives 123; any other
		// non-digit character makes parseInt throw.
		versionName = versionName.replace(".", "");
		return Integer.parseInt(versionName);
	}
	
	public int getVersionCode() {
		// Stays -1 if the package lookup fails.
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager()
					.getPackageInfo("cn.talvirix.sse309.ishow", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * 当前是否第一次启动
	 * 
	 * @return
	 */
	public boolean isFirstLaunch() {
		// Only the presence of the key counts, so this stays true until markFirstLaunch writes it.
		return !preferences.contains("first_time");
	}
	
	/**
	 * 返回保存的应用程序版本代码
	 * 
	 * @return
	 */
	public int getSavedVersionCode() {
		if (preferences.contains("version_code")) 
			return preferences.getInt("version_code", -1);
		
		return -1;
	}
	
	/**
	 * 第一次启动时记录首次启动标志
	 */
	public void markFirstLaunch() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("first_time", true);
		editor.commit();
	}
	
	/**
	 * 保存应用程序版本代码
	 * 
	 * @param versionCode
	 */
	public void setSavedVersionCode(int versionCode) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("version_code", versionCode);
		editor.commit();
	}

	/**
	 * 获取SharedPreference对象
	 *
	 * @return
	 */
	public SharedPreferences getPreferences() {
		return preferences;
	}
}
