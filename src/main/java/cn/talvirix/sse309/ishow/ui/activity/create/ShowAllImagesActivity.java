/*
 * Fills AlbumActivity's picker with every image on the device by setting imageList from a static,
 * lazily scanned list before the parent's onCreate runs.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.os.Bundle;

import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.util.ImageScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机里的全部图片：与相册内图片的选择界面相同，只是列出所有图片
 */
public class ShowAllImagesActivity extends AlbumActivity {
	public static List<ImageItem> allImages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only a launch that finds the cache null runs the scan; later launches reuse its result.
		if (allImages == null) {
			ImageScanner scanner = ImageScanner.getInstance();
			scanner.init(getApplicationContext());
			allImages = scanner.getImages(false);
		}
		// imageList is a copy, so changes to it leave the cached allImages as scanned.
		imageList = new ArrayList<ImageItem>(allImages);
		super.onCreate(savedInstanceState);
	}
}
