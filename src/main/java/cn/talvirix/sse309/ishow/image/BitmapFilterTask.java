/*
 * Filters one bitmap off the UI thread and hands the result to a callback: doInBackground passes
 * its arguments to processBitmap, which wraps the first bitmap in a FilterImage, runs the filter
 * when one is set and returns the image's bitmap, and onPostExecute passes that bitmap to deliver.
 */
package cn.talvirix.sse309.ishow.image;

import imagefilter.core.FilterImage;
import imagefilter.core.ImageFilter;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class BitmapFilterTask extends AsyncTask {

    private ImageFilter filter;
    private ResultCallback callback;

    public BitmapFilterTask(ResultCallback callback, ImageFilter filter) {
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Any exception yields null; with a null filter the wrapped bitmap is returned without process
     * or finish being called.
     */
    public Bitmap processBitmap(Bitmap... params) {
        FilterImage sourceImage = null;
        try {
            sourceImage = new FilterImage(params[0]);
            if (filter != null) {
                sourceImage = filter.process(sourceImage);
                sourceImage.finish();
            }
            return sourceImage.getBitmap();
        } catch (Exception e) {
            if (sourceImage != null && !sourceImage.destBitmap.isRecycled()) {
                sourceImage.destBitmap.recycle();
                sourceImage.destBitmap = null;
                System.gc();
            }
            return null;
        } finally {
            if (sourceImage != null && sourceImage.bitmap.isRecycled()) {
                sourceImage.bitmap.recycle();
                sourceImage.bitmap = null;
                System.gc();
            }
        }
    }

    /**
     * A null result never reaches the callback, so a failed filter goes unreported.
     */
    protected void deliver(Bitmap resultBitmap) {
        if (resultBitmap != null) {
            super.onPostExecute(resultBitmap);
            callback.onResult(resultBitmap);
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        // The array given to execute must itself be a Bitmap[] for this cast to succeed.
        return processBitmap((Bitmap[]) params);
    }

    @Override
    protected void onPostExecute(Object resultBitmap) {
        deliver((Bitmap) resultBitmap);
    }

    public interface ResultCallback {

        void onResult(Bitmap bitmap);
    }
}
