/*
 * Looks up the telephony service once, when the class loads, through AppData's instance, and
 * returns its device ID on each call.
 */
package cn.talvirix.sse309.ishow.appconfig;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 获取设备ID
 */
public class DeviceUtils {
	
	private static TelephonyManager telephonyManager = (TelephonyManager) AppData
			.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
	
	public static String getDeviceId() {
		return telephonyManager.getDeviceId();
	}
}
