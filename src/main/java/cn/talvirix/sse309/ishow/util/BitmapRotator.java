/*
 * Rotates a bitmap by the given degrees into a bitmap sized to fit the turned image, with
 * filtering.
 */
package cn.talvirix.sse309.ishow.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapRotator {

    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
