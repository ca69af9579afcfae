/*
 * Static logging helpers that write to the Android log only while the enabled flag is true; it
 * starts false, so nothing is logged until setEnabled(true) is called. Tags get a fixed prefix,
 * with a separate one for HTTP messages.
 */
package cn.talvirix.sse309.log;

import android.util.Log;

public class Logger {

    private final static String tagPrefix = "xx:";
    private final static String httpTagPrefix = "xx_Http:";
    /** 日志开关，默认不输出 */
    private static boolean enabled = false;

    private Logger() {
    }

    // 设置日志开关
    public static void setEnabled(boolean on) {
        // The flag is a plain static field, shared process-wide by every caller.
        enabled = on;
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tagPrefix + tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tagPrefix + tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tagPrefix + tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tagPrefix + tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tagPrefix + tag, msg);
        }
    }

    public static void errorWithCause(String tag, String msg, Exception ex) {
        if (enabled) {
            // The exception is appended through its toString, so its stack trace is not logged.
            Log.e(tagPrefix + tag, msg + " , Tip = " + ex);
        }
    }

    public static void trace(String tag, String msg) {
        if (enabled) {

        }
    }

    public static void infoHttp(String tag, String msg) {
        if (enabled) {
            Log.i(httpTagPrefix + tag, msg);
        }
    }
}
