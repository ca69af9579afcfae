// Replacement of the image filter library's colour filters, written from the app's callers: each pixel's colour goes through a 3x5 matrix.
package imagefilter.core;

public class ColorMatrixFilter implements ImageFilter {

    /** 黑白 */
    public static final ColorMatrixFilter GRAY = new ColorMatrixFilter(
            0.299f, 0.587f, 0.114f, 0,
            0.299f, 0.587f, 0.114f, 0,
            0.299f, 0.587f, 0.114f, 0);
    /** 怀旧 */
    public static final ColorMatrixFilter SEPIA = new ColorMatrixFilter(
            0.393f, 0.769f, 0.189f, 0,
            0.349f, 0.686f, 0.168f, 0,
            0.272f, 0.534f, 0.131f, 0);
    /** 底片 */
    public static final ColorMatrixFilter INVERT = new ColorMatrixFilter(
            -1, 0, 0, 255,
            0, -1, 0, 255,
            0, 0, -1, 255);
    /** 明亮: brighter, with more contrast */
    public static final ColorMatrixFilter BRIGHT = new ColorMatrixFilter(
            1.2f, 0, 0, 10,
            0, 1.2f, 0, 10,
            0, 0, 1.2f, 10);
    /** 鲜艳: saturation 1.6, with the weights of GRAY */
    public static final ColorMatrixFilter VIVID = new ColorMatrixFilter(
            1.4206f, -0.3522f, -0.0684f, 0,
            -0.1794f, 1.2478f, -0.0684f, 0,
            -0.1794f, -0.3522f, 1.5316f, 0);
    /** 暖色 */
    public static final ColorMatrixFilter WARM = new ColorMatrixFilter(
            1.1f, 0, 0, 15,
            0, 1.0f, 0, 5,
            0, 0, 0.9f, -10);
    /** 冷色 */
    public static final ColorMatrixFilter COOL = new ColorMatrixFilter(
            0.9f, 0, 0, -10,
            0, 1.0f, 0, 5,
            0, 0, 1.1f, 15);

    /** Rows for red, green and blue: the weights of r, g and b, then an offset. */
    private final float[] m;

    public ColorMatrixFilter(float... matrix) {
        m = matrix;
    }

    @Override
    public FilterImage process(FilterImage image) {
        int[] pixels = image.getPixels();
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            pixels[i] = (c & 0xff000000)
                    | clamp(m[0] * r + m[1] * g + m[2] * b + m[3]) << 16
                    | clamp(m[4] * r + m[5] * g + m[6] * b + m[7]) << 8
                    | clamp(m[8] * r + m[9] * g + m[10] * b + m[11]);
        }
        return image;
    }

    static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }
}
