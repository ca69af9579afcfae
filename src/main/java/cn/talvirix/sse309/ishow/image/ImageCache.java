package cn.talvirix.sse309.ishow.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;

import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.appconfig.AppPaths;
import cn.talvirix.sse309.ishow.util.CacheKeys;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片缓存.
 */
public class ImageCache implements ImageLoader.ImageCache {

    /**
     * 内存缓存.
     */
    private LruCache<String, Bitmap> memoryCache;
    /**
     * 磁盘缓存.
     */
    private DiskLruCache diskCache;

    /**
     * The heap limit is cast to int and measured in bytes. For example, a 256 MB heap gives a
     * cacheSize of about 32 MB. That matches BitmapSizer, which also counts bytes.
     */
    int maxMemory = (int) Runtime.getRuntime().maxMemory();
    final int cacheSize = maxMemory / 8;//最大内存的八分之一
    final long diskCacheSize = 10 * 1024 * 1024;  //磁盘缓存大小(10M)
    String diskDirName = "image";

    /**
     * 单例.
     */
    private static ImageCache instance;

    /**
     * Lazily creates the single shared instance on first use.
     */
    public static ImageCache getInstance() {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the image directory if it is absent. The app's version code is passed when opening
     * the disk cache. If opening fails, the IOException is only printed and diskCache stays null,
     * so only the memory cache serves.
     */
    public ImageCache() {
        memoryCache = new BitmapSizer(this, cacheSize);
        // 获取磁盘缓存对象
        File diskDir = AppPaths.imageDir;
        if (!diskDir.exists())
            diskDir.mkdirs();
        int versionCode = AppData.getInstance().getDeviceInfo().getVersionCode();
        try {
            diskCache = DiskLruCache.open(diskDir, versionCode, 1, diskCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap getBitmap(String url) {
        // Memory is checked first, then disk. A disk hit is put into memory so the next lookup
        // skips decoding.
        String key = toKey(url);
        Bitmap result = memoryCache.get(key);
        if (null == result) {
            result = readDisk(key);
            if (result != null) {
                memoryCache.put(key, result);
            }
        }
        return result;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        // Writes to both tiers under the same hashed key, memory first.
        String key = toKey(url);
        memoryCache.put(key, bitmap);
        writeDisk(key, bitmap);
    }

    /**
     * Returns null on a miss, a missing stream, an unopened disk cache, or an IOException.
     */
    private Bitmap readDisk(String key) {
        try {
            DiskLruCache.Snapshot disk = diskCache == null ? null : diskCache.get(key);
            if (disk != null) {
                InputStream is = disk.getInputStream(0);
                if (is != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    return bitmap;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void writeDisk(String key, Bitmap bitmap) {
        DiskLruCache.Editor edit = null;
        try {
            edit = diskCache == null ? null : diskCache.edit(key);
            if (edit != null) {
                OutputStream os = edit.newOutputStream(0);
                // PNG is lossless, so the quality argument 0 is ignored and the cached image is
                // not degraded.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, os);
                os.close();
                edit.commit();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write gives up the edit, so the entry is not left locked.
            if (edit != null) {
                edit.abortUnlessCommitted();
            }
        }
    }

    /**
     * Both tiers key on this hash, never on the raw URL.
     */
    private String toKey(String url) {
        return CacheKeys.hashKey(url);
    }
}
