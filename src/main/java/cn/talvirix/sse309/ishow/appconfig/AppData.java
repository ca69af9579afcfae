/*
 * Keeps process-wide app state. onCreate stores the single instance that static code elsewhere
 * reaches through getInstance, and builds the DeviceInfo. initApp is called afterwards to register
 * the network receiver and set up crash handling. Activities passed to addActivity are kept in a
 * list so that exitApp can finish each of them before ending the process.
 */
package cn.talvirix.sse309.ishow.appconfig;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.LinkedList;

/**
 * 应用程序类。
 * 可在AndroidManifest.xml中指定使用该类作为应用程序属性。
 * 应用程序主Activity可通过该类初始化。
 */
public class AppData extends Application {
	
	public static final String TAG = "AppData";
	private static AppData instance;
	private static boolean sentToBackground = false;
	private LinkedList<Activity> activityStack;
	
	private CrashHandler crashHandler;
	private DeviceInfo deviceInfo;

	private String initStatus;

	public AppData() {
		activityStack = new LinkedList<Activity>();
	}

	public LinkedList<Activity> getActivityStack() {
		return activityStack;
	}

	public void setActivityStack(LinkedList<Activity> activityStack) {
		this.activityStack = activityStack;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns this value, and the static initializers in AppPaths and DeviceUtils
		// read it, so those classes must not load before onCreate has run.
		instance = this;

		deviceInfo = new DeviceInfo(this);

	}
	
	/**
	 * 获取 AppData的instance。
	 * 
	 * @return
	 */
	public static AppData getInstance() {
		return instance;
	}

	/**
	 * 获取 DeviceInfo。
	 *
	 * @return
	 */
	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
	
	/**
	 * 注册网络监视器并初始化崩溃处理器。
	 */
	public String initApp() {
		NetworkMonitor.getInstance().register(getApplicationContext());
		crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		crashHandler.uploadCrashFiles();
		return "Init Done";
	}

	public void addActivity(Activity activity){
		activityStack.add(activity);
	}
	/**退出应用程序*/
	public void exitApp(){
		for(Activity a: activityStack){
			a.finish();
		}
		// Kills the process after finishing only the activities that were collected; any activity
		// never passed to addActivity is not finished first.
		System.exit(0);
	}
	public void restartApp(){
		Intent i = getBaseContext().getPackageManager().
				getLaunchIntentForPackage(getBaseContext().getPackageName());
		i.addCategory(Intent.CATEGORY_HOME);
		startActivity(i);
	}
	public void moveToBackground(Activity a){
		Activity activity = a;
		// Walks up getParent to the outermost activity, then calls moveTaskToBack on it with true,
		// which moves the whole task back even when that activity is not the task root.
		while(activity.getParent() != null){
			activity = activity.getParent();
		}
		activity.moveTaskToBack(true);
		sentToBackground = true;
	}
}
