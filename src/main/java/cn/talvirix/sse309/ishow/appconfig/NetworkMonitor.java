/*
 * Singleton receiver for connectivity changes, with helpers that query the current network state.
 * register stores a context, fetches the ConnectivityManager and registers for
 * CONNECTIVITY_ACTION. Until register has run, the manager is null, so the query methods return
 * false or -1, and isWifiEnabled and openWirelessSettings need the context that register stores.
 * onReceive checks WiFi and mobile state on each broadcast and only logs the result.
 */
package cn.talvirix.sse309.ishow.appconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

/**
 * 网络连接监视器。
 * 应用程序可在AndroidManifest.xml中注册该Receiver，
 * 也可在程序中注册该Receiver。
 *
 */
public class NetworkMonitor extends BroadcastReceiver {

	private static final String TAG = "NetworkMonitor";

	/**
	 * Created eagerly so that getInstance never returns null; register and unregister act on this
	 * same object.
	 */
	private static NetworkMonitor instance = new NetworkMonitor();
	private Context context;
	private ConnectivityManager connectivityManager;
	
	public static NetworkMonitor getInstance() {
		return instance;
	}
	
	/**
	 * 程序内注册Receiver
	 * 
	 * @param context
	 */
	public void register(Context context) {
		this.context = context;
		connectivityManager = (ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.context.registerReceiver(this, filter);
	}

	/**
	 * 注销Receiver
	 */
	public void unregister() {
		// Does nothing if register never ran, since no context was stored.
		if (context != null) {
			context.unregisterReceiver(this);
		}
	}
	
	/**
	 * 网络是否可用
	 * 
	 * @return
	 */
	public boolean isNetworkAvailable() {
		if (connectivityManager != null) {
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo(); // 获取网络连接信息
			if (activeNetInfo != null) { // 注意，这里还需要检查一下网络是否可用
				// isAvailable reports whether the network could be used, not whether it is
				// connected; isWifiConnected uses isConnectedOrConnecting instead.
				return activeNetInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 是否有可用的 WiFi 
	 * @return
	 */
	public boolean isWifiConnected() {
		if (connectivityManager != null) {
			NetworkInfo wifi = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifi != null)
				return wifi.isConnectedOrConnecting();
		}
		return false;
	}

	/**
	 * WiFi是否开启（即使不可用也返回真）
	 * @return
	 */
	public boolean isWifiEnabled() {
		WifiManager wifiMan = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		// “检测是否启用无线网络”应该返回真
		return null == wifiMan ? true : (WifiManager.WIFI_STATE_DISABLED != wifiMan
				.getWifiState())
				&& (WifiManager.WIFI_STATE_DISABLING != wifiMan.getWifiState())
				&& (WifiManager.WIFI_STATE_ENABLED == wifiMan.getWifiState()
						|| WifiManager.WIFI_STATE_ENABLING == wifiMan.getWifiState());
	}

	/**
	 * 检测手机当前网络是否可用（以状态为准）
	 * 
	 * @return
	 */
	public boolean isMobileConnected() {
		boolean result = false;
		if (connectivityManager != null) {
			NetworkInfo gprs = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (gprs != null)
				result = gprs.isAvailable();
		}
		return result;
	}
	
	/**
	 * 获取当前活动连接所使用的网络类型。
	 * 
	 * @return ConnectivityManager网络类型; if no network is available, returns -1.
	 */
	public int getActiveNetworkType() {
		if (connectivityManager != null) {
			NetworkInfo wifi = connectivityManager.getActiveNetworkInfo();
			// Returns a ConnectivityManager TYPE_ constant, such as TYPE_WIFI, for the active
			// network; it returns -1 when register has not run, when no network is active or when
			// that network is not available.
			if (wifi != null && wifi.isAvailable()) {
				return wifi.getType();
			}
		}
		return -1;
	}
	
	/**
	 * 跳转到Settings的Wireless设定
	 */
	public void openWirelessSettings() {
		Intent wireIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		context.startActivity(wireIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isConnected = true;
		if (connectivityManager != null) {
			boolean isWifiConn = false;
			boolean isMobileConn = false;
			NetworkInfo wifi = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Only the CONNECTED state counts here, so a network that is still CONNECTING leaves
			// the flag false, unlike in isWifiConnected.
			if (wifi != null && State.CONNECTED == wifi.getState()) {
				isWifiConn = true;
				Log.d(TAG, "WiFi网络已连接");
			}
			NetworkInfo mobile = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobile != null && State.CONNECTED == mobile.getState()) {
				isMobileConn = true;
				Log.d(TAG, "移动网络已连接");
			}
			// The network is treated as disconnected only when neither WiFi nor mobile is
			// connected; the outcome is logged, not stored or passed on.
			if (!(isWifiConn || isMobileConn)) {
				isConnected = false;
				Log.d(TAG, "网络连接已断开");
			}
		}
	}
}
