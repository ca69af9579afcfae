/*
 * Sets a loaded bitmap on its ImageView only when the URL in the first extra parameter equals the
 * view's tag, so a view reused for another image keeps its newer request.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import cn.talvirix.sse309.ishow.util.BitmapUtils;

class ShowImageCallback implements BitmapUtils.ImageLoadCallback {

    @Override
    public void onImageLoaded(ImageView iv, Bitmap bmp, Object... params) {
        if (iv == null || bmp == null) {
            Log.e(owner.tag, "callback, bmp null");
            return;
        }

        // params must hold at least one element.
        String url = (String) params[0];
        if (url != null && url.equals(iv.getTag())) {
            iv.setImageBitmap(bmp);
        } else {
            Log.e(owner.tag, "callback, bmp not match");
        }
    }

    final ImageChooserAdapter owner;

    ShowImageCallback(ImageChooserAdapter adapter) {
        owner = adapter;
    }
}
