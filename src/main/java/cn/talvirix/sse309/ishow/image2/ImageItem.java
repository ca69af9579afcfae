/*
 * One selectable picture. The file path and thumbnail path are public, and the bitmap is either
 * set directly or decoded lazily from imagePath.
 */
package cn.talvirix.sse309.ishow.image2;

import android.graphics.Bitmap;

import cn.talvirix.sse309.ishow.util.BitmapUtils;

/**
 * 一张图片：文件路径、缩略图路径，以及（处理后的）位图
 */
public class ImageItem {
    public String imagePath;
    public String thumbnailPath;
    private Bitmap bitmap;
    private boolean selected;
    private String name;

    /**
     * Items read from the albums carry only a path, so the bitmap is decoded on first use.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            // The value 1024 is passed to decodeFile. A decoded bitmap is cached, while a null
            // result leaves the field empty, so the next call tries again.
            bitmap = BitmapUtils.decodeFile(imagePath, 1024);
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * This writes imagePath, so the next getBitmap call decodes from the new path only if no
     * bitmap is cached.
     */
    public void setUri(String uri) {
        imagePath = uri;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }
}
