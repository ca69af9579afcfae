package cn.talvirix.sse309.ishow.ui.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import cn.talvirix.sse309.ishow.util.BitmapUtils;

/**
 * Sets the loaded bitmap only while the view's tag still equals the loaded URL. This keeps a
 * recycled view from showing an image meant for an earlier row.
 */
class AlbumCoverCallback implements BitmapUtils.ImageLoadCallback {

    @Override
    public void onImageLoaded(ImageView iv, Bitmap bmp, Object... params) {
        if (iv == null || bmp == null) {
            Log.e(owner.tag, "callback, bmp null");
            return;
        }

        // params[0] must be the URL string the load was started with. It is compared with the tag
        // set before loading.
        String url = (String) params[0];
        if (url != null && url.equals(iv.getTag())) {
            iv.setImageBitmap(bmp);
        } else {
            Log.e(owner.tag, "callback, bmp not match");
        }
    }

    final AlbumAdapter owner;

    AlbumCoverCallback(AlbumAdapter adapter) {
        owner = adapter;
    }
}
