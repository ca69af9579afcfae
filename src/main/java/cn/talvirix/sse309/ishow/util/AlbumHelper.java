/*
 * Reads every image path and folder name from the external MediaStore, newest first, and groups
 * them into Album objects by folder, held in a process-wide singleton. init must be called with a
 * Context before the first getAlbumList call, which otherwise fails on the null context. The
 * result is cached and returned again until a call passes refresh as true.
 */
package cn.talvirix.sse309.ishow.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.talvirix.sse309.ishow.image2.Album;
import cn.talvirix.sse309.ishow.image2.ImageItem;

/**
 * 从MediaStore读取图片，按所在目录分成相册
 */
public class AlbumHelper {

    private static AlbumHelper instance;
    private Context context;
    private List<Album> albumList;

    public static AlbumHelper getInstance() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * refresh为false且已读取过时返回上次的相册
     */
    public List<Album> getAlbumList(boolean refresh) {
        if (albumList != null && !refresh) {
            return albumList;
        }
        // LinkedHashMap keeps folders in first-seen order, so the folder holding the newest image
        // comes first and each album's images stay newest first.
        LinkedHashMap<String, Album> albums = new LinkedHashMap<String, Album>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the map empty, so an empty list is returned and cached.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String folderName = cursor.getString(1);
                Album album = albums.get(folderName);
                if (album == null) {
                    album = new Album();
                    album.folderName = folderName;
                    album.imageList = new ArrayList<ImageItem>();
                    albums.put(folderName, album);
                }
                ImageItem item = new ImageItem();
                item.setUri(cursor.getString(0));
                album.imageList.add(item);
                album.imageCount++;
            }
            cursor.close();
        }
        albumList = new ArrayList<Album>(albums.values());
        return albumList;
    }
}
