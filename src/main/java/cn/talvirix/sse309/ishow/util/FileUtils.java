/*
 * Builds a cache path for uniqueName under the external cache dir when that exists and the
 * internal one otherwise; the returned File is not created here.
 */
package cn.talvirix.sse309.ishow.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 有外部存储时用外部缓存目录，否则用内部缓存目录
     */
    public static File getCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }
}
