/*
 * Collects every image of every album that AlbumHelper lists into one flat list. init must run
 * first, because getImages hands the stored context to AlbumHelper on each call.
 */
package cn.talvirix.sse309.ishow.util;

import android.content.Context;

import java.util.ArrayList;

import cn.talvirix.sse309.ishow.image2.Album;
import cn.talvirix.sse309.ishow.image2.ImageItem;

/**
 * 设备上的全部图片（所有相册的图片合在一起）
 */
public class ImageScanner {

    private static ImageScanner instance;
    private Context context;

    public static ImageScanner getInstance() {
        if (instance == null) {
            instance = new ImageScanner();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public ArrayList<ImageItem> getImages(boolean refresh) {
        AlbumHelper helper = AlbumHelper.getInstance();
        helper.init(context);
        ArrayList<ImageItem> images = new ArrayList<ImageItem>();
        // Albums keep their list order and are appended one after another, and refresh is passed
        // through unchanged.
        for (Album album : helper.getAlbumList(refresh)) {
            images.addAll(album.imageList);
        }
        return images;
    }
}
