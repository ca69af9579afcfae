/*
 * Runnable that calls enterApp on the LauncherActivity it was given when it runs.
 */
package cn.talvirix.sse309.ishow.ui.activity;

class LauncherRunnable implements Runnable {
	final LauncherActivity activity;

	LauncherRunnable(LauncherActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.enterApp();
	}
}
