/*
 * Static paths and the image cache shared across the app; the initializers call
 * AppData.getInstance, so this class must first be used after AppData.onCreate.
 */
package cn.talvirix.sse309.ishow.appconfig;

import cn.talvirix.sse309.ishow.image.ImageCache;
import cn.talvirix.sse309.ishow.util.FileUtils;

import java.io.File;

public class AppPaths {
	
	/**
	 *	缓存的图片保存的位置
	 */
    public static File imageDir =FileUtils.getCacheDir(AppData.getInstance(), "image");
	
	/**
     *	应用缓存管理器
	 */
	public static ImageCache imageCache = ImageCache.getInstance();
	
	public static final String filesPath=AppData.getInstance().getApplicationContext().getFilesDir().getAbsolutePath()+"/";
}
