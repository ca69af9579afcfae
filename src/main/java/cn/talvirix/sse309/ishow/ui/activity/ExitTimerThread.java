/*
 * A background timer that clears MainActivity's backPressedOnce flag once two seconds have passed.
 */
package cn.talvirix.sse309.ishow.ui.activity;

/**
 * Clears the first back press of MainActivity after 2 s, so only a second press within that time
 * leaves.
 */
class ExitTimerThread extends Thread {
	final MainActivity activity;

	ExitTimerThread(MainActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			// An interrupt only cuts the wait short; the flag is still cleared below.
			e.printStackTrace();
		}
		activity.backPressedOnce = false;
	}
}
