/*
 * Thread that logs a crash report twice under the CrashHandler tag, the first time with a fixed
 * prefix; it prepares a Looper and then loops, so the thread keeps running after logging.
 */
package cn.talvirix.sse309.ishow.appconfig;

import android.os.Looper;
import android.util.Log;

class CrashLogThread extends Thread {
    final String message;
    final CrashHandler crashHandler;

    CrashLogThread( CrashHandler crashhandler,  String report) {
        super();
        crashHandler = crashhandler;
        message = report;
    }

    @Override
    public void run() {
        Looper.prepare();
        Log.i("CrashHandler", "\u7A0B\u5E8F\u51FA\u9519\uFF0C\u5373\u5C06\u9000\u51FA:\r\n" + message);
        Log.i("CrashHandler", message);
        Looper.loop();
    }
}
