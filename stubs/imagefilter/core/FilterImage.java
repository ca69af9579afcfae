// Replacement of the image filter library's image, written from the app's callers: a pixel buffer over a Bitmap that filters change and finish() writes out.
package imagefilter.core;

import android.graphics.Bitmap;

public class FilterImage {

    /** The source. */
    public Bitmap bitmap;
    /** The result: a copy of the source until finish() writes the filtered pixels into it. */
    public Bitmap destBitmap;

    private final int width;
    private final int height;
    private final int[] pixels;

    public FilterImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        destBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** ARGB colours row by row (index y * width + x); filters change them in place. */
    public int[] getPixels() {
        return pixels;
    }

    public void finish() {
        destBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public Bitmap getBitmap() {
        return destBitmap;
    }
}
