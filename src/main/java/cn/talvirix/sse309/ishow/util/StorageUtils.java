/*
 * Returns the absolute path of a named picture directory, creating it along with any missing
 * parents; an existing directory is reused as it is.
 */
package cn.talvirix.sse309.ishow.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    /**
     * 应用的图片目录（不存在则创建），没有外部存储时放在内部存储
     */
    public static String getStorageDir(Context context, String dirName) {
        File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
