/*
 * Decodes files and byte arrays at a reduced power-of-two sample size, and loads list thumbnails
 * off the main thread with a small per-instance cache. displayBitmap answers at once from the
 * LruCache when it can. Otherwise a thread-pool task decodes the image, and the result is cached
 * and handed to the callback through a main-looper Handler.
 */
package cn.talvirix.sse309.ishow.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;

/**
 * 图片解码，以及列表中缩略图的异步加载
 */
public class BitmapUtils {

    public interface ImageLoadCallback {
        void onImageLoaded(ImageView iv, Bitmap bmp, Object... params);
    }

    private static final int THUMB_SIZE = 256;
    /**
     * There is no sizeOf override, so the limit of 32 counts bitmaps, not bytes; entries are keyed
     * by source path.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Bitmap decodeFile(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Both sides must stay at least maxSize. A 4000x3000 file with maxSize 256 gets sample 8
        // and decodes to 500x375.
        options.inSampleSize = BitmapDecoder.sampleSize(options, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(byte[] data, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = BitmapDecoder.sampleSize(options, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 在后台解码缩略图（没有缩略图文件时解码原图），然后在主线程回调，params[0]为原图路径
     */
    public void displayBitmap(final ImageView iv, final String thumbPath, final String sourcePath,
                              final ImageLoadCallback callback) {
        Bitmap cached = cache.get(sourcePath);
        if (cached != null) {
            // A cache hit calls back synchronously on the caller's thread, before this method
            // returns.
            callback.onImageLoaded(iv, cached, sourcePath);
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = thumbPath != null && new File(thumbPath).exists() ? decodeFile(thumbPath, THUMB_SIZE) : null;
                // A missing or undecodable thumbnail falls back to the source image; if both fail,
                // the result is null.
                final Bitmap result = bmp != null ? bmp : decodeFile(sourcePath, THUMB_SIZE);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Failures are not cached, so the next request retries, and the callback
                        // still runs with null.
                        if (result != null) {
                            cache.put(sourcePath, result);
                        }
                        callback.onImageLoaded(iv, result, sourcePath);
                    }
                });
            }
        });
    }

    public void displayImage(ImageView iv, String thumbPath, String sourcePath, ImageLoadCallback callback) {
        displayBitmap(iv, thumbPath, sourcePath, callback);
    }
}
