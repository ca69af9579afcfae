/*
 * Box-blurs a bitmap: each channel of every pixel becomes the mean of the 2r+1 pixels around it.
 * The pass runs along rows into a scratch array, then along columns back into the pixel array,
 * using a running sum that add updates one pixel at a time.
 */
package cn.talvirix.sse309.ishow.util;

import android.graphics.Bitmap;

/**
 * 图片模糊：先横向再纵向各做一次均值模糊
 */
public class FastBlur {

    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boxBlur(pixels, rows, w, h, 1, w, radius);
        // Columns read the row result with len h, step w and stride 1, so with r=1 a pixel ends as
        // the mean of a 3x3 block.
        boxBlur(rows, pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对lines条长为len的像素线取均值，step为线内相邻像素的间隔，stride为相邻两线的间隔
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int stride, int r) {
        int n = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++) {
                // Indices past either end clamp, so edge pixels count more than once; with r=2 at
                // index 0, p0 is summed three times.
                add(sum, in[base + Math.min(Math.max(i, 0), len - 1) * step], 1);
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                add(sum, in[base + Math.min(i + r + 1, len - 1) * step], 1);
                add(sum, in[base + Math.max(i - r, 0) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
