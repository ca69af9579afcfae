/*
 * Draws a decorative frame over a bitmap off the UI thread and hands the result to a callback.
 * doInBackground passes its arguments to composeFrame, which returns the source untouched for
 * style 0 and otherwise picks a frame resource by orientation and style and layers it over the
 * source with overlayFrame; onPostExecute then passes the bitmap to deliver. The three compose
 * methods recycle the source bitmap they are given, and return null if composing throws.
 */
package cn.talvirix.sse309.ishow.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.util.Log;

import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.image2.FilterConfig;
import cn.talvirix.sse309.ishow.util.BitmapDecoder;

public class FrameComposeTask extends AsyncTask {

    private FrameCallback callback;
    /**
     * Index into the FilterConfig frame and parameter tables; 0 means no frame.
     */
    private int frameStyle;
    private Context context;
    String tag = "FrameProcess";

    public FrameComposeTask(Context context, FrameCallback callback, int frameStyle) {
        this.callback = callback;
        this.context = context;
        this.frameStyle = frameStyle;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Only params[0] is used. For style 0 the caller's own bitmap comes back, not a copy. A square
     * source is not wider than tall, so it takes its frame from FRAME_THUMBS.
     */
    public Bitmap composeFrame(Bitmap... params) {
        Bitmap sourceBitmap = params[0];
        Bitmap result;
        if (frameStyle == 0) {
            result = sourceBitmap;
        } else {
            // pick the frame drawable by the source bitmap's orientation
            int frameId = params[0].getWidth() > params[0].getHeight() ? FilterConfig.FRAME_HIGHLIGHTS[frameStyle]
                    : FilterConfig.FRAME_THUMBS[frameStyle];
            // After this call the source bitmap is recycled and must not be drawn again.
            result = overlayFrame(sourceBitmap, frameId);
        }
        return result;
    }

    /**
     * Skips the callback when composing failed and returned null.
     */
    protected void deliver(Bitmap resultBitmap) {
        if (resultBitmap != null) {
            super.onPostExecute(resultBitmap);
            callback.onFrameReady(resultBitmap);
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        return composeFrame((Bitmap[]) params);
    }

    @Override
    protected void onPostExecute(Object resultBitmap) {
        deliver((Bitmap) resultBitmap);
    }

    /**
     * Scales the source bitmap to the frame drawable's size, draws it into the
     * inset region of the frame and draws the frame over that region.
     *
     * @param sourceBitmap source bitmap
     * @param frameId      frame drawable
     * @return the composed bitmap
     */
    public Bitmap fitToFrame(Bitmap sourceBitmap, int frameId) {
        Bitmap newBitmap = null;
        Bitmap resultBitmap = null;
        Bitmap frameBitmap = null;
        // Only the frame's dimensions are read here; if they are not positive, bitmap creation
        // throws, the catch logs it and null is returned.
        BitmapFactory.Options options = decodeBounds(frameId);
        int frameWidth = options.outWidth;
        int frameHeight = options.outHeight;

        try {
            // Stretches the source to the frame's full size, ignoring its aspect ratio.
            newBitmap = Bitmap.createScaledBitmap(sourceBitmap, frameWidth, frameHeight, true);
            resultBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
            Canvas resultCanvas = new Canvas(resultBitmap);
            resultCanvas.getDensity();

            FilterConfig.FilterParams filterParams = FilterConfig.FILTER_PARAMS[frameStyle];
            // Left and top are fractions of width and height, right and bottom are width and
            // height minus such fractions; for an 800×600 frame with low-in 0.1, high-in 0.05,
            // low-out 0.1 and high-out 0.05 the inset is (80,30)-(720,570).
            int lowIn = (int) (frameWidth * filterParams.getLowIn());
            int highIn = (int) (frameHeight * filterParams.getHighIn());
            int lowOut = (int) (frameWidth * (1.0 - filterParams.getLowOut()));
            int highOut = (int) (frameHeight * (1.0 - filterParams.getHighOut()));
            Log.i(tag, frameWidth + "");
            Log.i(tag, frameHeight + "");
            Log.i(tag, lowIn + "");
            Log.i(tag, highIn + "");
            Log.i(tag, lowOut + "");
            Log.i(tag, highOut + "");

            // draw newBitmap to canvas, scale it to (lowIn,highIn)-(lowOut,highOut) region
            Rect dst = new Rect(lowIn, highIn, lowOut, highOut);
            resultCanvas.drawBitmap(newBitmap, null, dst, null);
            // Frees the scaled copy before decoding the full-size frame so both are not held at
            // once; nulling it keeps the finally block from recycling it again.
            newBitmap.recycle();
            newBitmap = null;
            System.gc();

            // draw frame to canvas
            frameBitmap = BitmapFactory.decodeResource(context.getResources(), frameId);
            Log.i("FrameWidth", frameBitmap.getWidth() + "");
            Log.i("FrameHeight", frameBitmap.getHeight() + "");
            // The frame is drawn into the same inset rectangle as the photo, not over the whole
            // canvas.
            resultCanvas.drawBitmap(frameBitmap, null, dst, null);
        } catch (Exception e) {
            Log.i(tag + "Exception:", e.toString());
        } finally {
            if (newBitmap != null) {
                newBitmap.recycle();
            }
            if (sourceBitmap != null) {
                sourceBitmap.recycle();
            }
            if (frameBitmap != null) {
                frameBitmap.recycle();
            }
            System.gc();
        }

        // Stays null when creating the result bitmap threw; otherwise it is returned even if a
        // later step failed partway.
        return resultBitmap;
    }

    /**
     * Draws the source stretched over a canvas of the frame resource's size, then the frame,
     * decoded sampled against the source's original size, stretched over that same full canvas.
     */
    public Bitmap drawScaledFrame(Bitmap sourceBitmap, int frameId) {
        Bitmap frameBitmap = null;
        BitmapFactory.Options options = decodeBounds(frameId);
        int frameWidth = options.outWidth;
        int frameHeight = options.outHeight;
        Bitmap resultBitmap = null;

        try {
            resultBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
            Canvas resultCanvas = new Canvas(resultBitmap);
            resultCanvas.getDensity();

            FilterConfig.FilterParams filterParams = FilterConfig.FILTER_PARAMS[frameStyle];
            Rect dst = new Rect(0, 0, frameWidth, frameHeight);
            Log.i("SrcWidth", sourceBitmap.getWidth() + "");
            Log.i("SrcHeight", sourceBitmap.getHeight() + "");
            resultCanvas.drawBitmap(sourceBitmap, null, dst, null);
            // Width and height are read before recycling, since the frame decode needs them after
            // the source is freed.
            int sourceWidth = sourceBitmap.getWidth();
            int sourceHeight = sourceBitmap.getHeight();

            // recycle bitmap resource and gc.
            sourceBitmap.recycle();
            sourceBitmap = null;
            System.gc();

            // draw frame to canvas
            frameBitmap = BitmapDecoder.decodeSampledBitmap(AppData.getInstance()
                    .getResources(), frameId, sourceWidth, sourceHeight);
            Log.i("FrameWidth", frameBitmap.getWidth() + "");
            Log.i("FrameHeight", frameBitmap.getHeight() + "");
            // Both layers fill the whole canvas, so the frame covers the photo edge to edge.
            resultCanvas.drawBitmap(frameBitmap, null, dst, null);
        } catch (Exception e) {
            Log.i(tag + "Exception:", e.toString());
        } finally {
            if (sourceBitmap != null) {
                sourceBitmap.recycle();
            }
            if (frameBitmap != null) {
                frameBitmap.recycle();
            }
            System.gc();
        }

        return resultBitmap;
    }

    /**
     * overlay image frame to bitmap.
     *
     * @param sourceBitmap source bitmap
     * @param frameId      frame drawable id
     * @return the source bitmap with the frame drawn over it
     */
    public Bitmap overlayFrame(Bitmap sourceBitmap, int frameId) {
        // The result has the source's size; the frame is decoded sampled against that size and
        // both layers are stretched to it.
        Bitmap frameBitmap = null;
        Bitmap resultBitmap = null;
        try {
            frameBitmap = BitmapDecoder.decodeSampledBitmap(AppData.getInstance()
                    .getResources(), frameId, sourceBitmap.getWidth(), sourceBitmap.getHeight());

            Drawable sourceDrawable = new BitmapDrawable(sourceBitmap);
            Drawable frameDrawable = new BitmapDrawable(frameBitmap);
            // Layers draw in array order, so the frame at index 1 is painted over the source.
            Drawable[] layers = new Drawable[]{sourceDrawable, frameDrawable};//2层
            LayerDrawable frameLd = new LayerDrawable(layers);
            // A zero inset on every side makes the frame layer fill the same bounds as the source.
            frameLd.setLayerInset(1, 0, 0, 0, 0);
            int dWidth = sourceBitmap.getWidth();
            int dHeight = sourceBitmap.getHeight();
            frameLd.setBounds(0, 0, dWidth, dHeight);
            resultBitmap = Bitmap.createBitmap(dWidth, dHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            frameLd.draw(canvas);
            Log.i(tag, "FrameWidth" + frameBitmap.getWidth());
            Log.i(tag, "FrameHeight" + frameBitmap.getHeight());
            Log.i(tag, "SrcWidth" + sourceBitmap.getWidth());
            Log.i(tag, "SrcHeight" + sourceBitmap.getHeight());
            Log.i(tag, "resultWidth:" + resultBitmap.getWidth());
            Log.i(tag, "resultHeight:" + resultBitmap.getHeight());
        } catch (Exception e) {
            Log.i(tag + "Exception:", e.toString());
        } finally {
            if (sourceBitmap != null) {
                sourceBitmap.recycle();
            }
            if (frameBitmap != null) {
                frameBitmap.recycle();
            }
            System.gc();
        }
        return resultBitmap;
    }

    /**
     * Decode bounds of frame drawable by frame id
     *
     * @param frameId drawable id
     * @return frame options with bounds
     */
    private BitmapFactory.Options decodeBounds(int frameId) {
        // With inJustDecodeBounds set, decodeResource allocates no pixels and returns null; only
        // outWidth and outHeight are filled in, and they are -1 if the resource cannot be decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), frameId, options);
        return options;
    }

    public interface FrameCallback {

        void onFrameReady(Bitmap bitmap);
    }

}
