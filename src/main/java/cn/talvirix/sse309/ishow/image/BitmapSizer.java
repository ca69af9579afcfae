/*
 * Memory-cache LruCache whose capacity is counted in bytes, because each entry is weighed by its
 * bitmap's byte count.
 */
package cn.talvirix.sse309.ishow.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Returns bitmap size for LruCache
 */
class BitmapSizer extends LruCache {

    final ImageCache cache;

    BitmapSizer(ImageCache cache, int size) {
        super(size);
        this.cache = cache;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return measure((String) key, (Bitmap) value);
    }

    /**
     * The key is ignored; a 1000×1000 ARGB_8888 bitmap weighs 4,000,000.
     */
    protected int measure(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
