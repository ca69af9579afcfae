/*
 * Saves bitmaps and raw bytes as files in one directory, which is baseDir when set and the app's
 * files dir otherwise. It also loads network images into views through one lazily built Volley
 * ImageLoader that uses imageQueue's request queue and the app's ImageCache.
 */
package cn.talvirix.sse309.ishow.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.image.ImageCache;

/**
 * 文件保存到baseDir（未设置时为应用的files目录），以及网络图片的加载
 */
public class FileUtil {

    /**
     * Read on every save, so changing it redirects later saves but leaves earlier files where they
     * are.
     */
    public static String baseDir;
    private static ImageLoader imageLoader;
    private static RequestQueue imageQueue;

    private static File getFile(String name) {
        return new File(baseDir != null ? baseDir : AppData.getInstance().getFilesDir().getPath(), name);
    }

    /**
     * 返回保存的路径，失败时返回null
     */
    public static String saveBitmapWithName(Bitmap bitmap, String name) {
        String path = getFile(name).getPath();
        return BitmapDecoder.save(bitmap, path) ? path : null;
    }

    /**
     * 以当前时间命名保存
     */
    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmapWithName(bitmap, System.currentTimeMillis() + ".png");
    }

    public static void saveBytes(String fileName, byte[] bytes) {
        // A write failure is only printed and the caller gets no signal, unlike
        // saveBitmapWithName, which returns null.
        try (FileOutputStream out = new FileOutputStream(getFile(fileName))) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步加载网络图片，经过应用的图片缓存
     */
    public static void loadBitmapIntoView(String url, ImageView view) {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(imageQueue(), ImageCache.getInstance());
        }
        // Passing 0 for both resource ids sets no placeholder or error image, so the view keeps
        // its current content until the image arrives.
        imageLoader.get(url, ImageLoader.getImageListener(view, 0, 0));
    }

    /**
     * The app's one image request queue, built on first use, so its threads start once; the lists
     * and screens that load network images share it.
     */
    public static RequestQueue imageQueue() {
        if (imageQueue == null) {
            imageQueue = Volley.newRequestQueue(AppData.getInstance());
        }
        return imageQueue;
    }
}
