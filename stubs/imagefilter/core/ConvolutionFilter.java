// Replacement of the image filter library's neighbourhood filters, written from the app's callers: each pixel becomes a 3x3 weighted sum of its neighbours.
package imagefilter.core;

public class ConvolutionFilter implements ImageFilter {

    /** 模糊 */
    public static final ConvolutionFilter BLUR = new ConvolutionFilter(9, 0,
            1, 1, 1,
            1, 1, 1,
            1, 1, 1);
    /** 锐化 */
    public static final ConvolutionFilter SHARPEN = new ConvolutionFilter(1, 0,
            0, -1, 0,
            -1, 5, -1,
            0, -1, 0);
    /** 浮雕 */
    public static final ConvolutionFilter EMBOSS = new ConvolutionFilter(1, 128,
            -1, -1, 0,
            -1, 0, 1,
            0, 1, 1);

    private final float divisor;
    private final float offset;
    private final int[] kernel;

    public ConvolutionFilter(float divisor, float offset, int... kernel) {
        this.divisor = divisor;
        this.offset = offset;
        this.kernel = kernel;
    }

    @Override
    public FilterImage process(FilterImage image) {
        int width = image.getWidth(), height = image.getHeight();
        int[] pixels = image.getPixels();
        int[] source = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float r = 0, g = 0, b = 0;
                for (int k = 0; k < 9; k++) {
                    // edge pixels repeat outwards
                    int sx = Math.max(0, Math.min(width - 1, x + k % 3 - 1));
                    int sy = Math.max(0, Math.min(height - 1, y + k / 3 - 1));
                    int c = source[sy * width + sx];
                    r += kernel[k] * ((c >> 16) & 0xff);
                    g += kernel[k] * ((c >> 8) & 0xff);
                    b += kernel[k] * (c & 0xff);
                }
                int i = y * width + x;
                pixels[i] = (source[i] & 0xff000000)
                        | ColorMatrixFilter.clamp(r / divisor + offset) << 16
                        | ColorMatrixFilter.clamp(g / divisor + offset) << 8
                        | ColorMatrixFilter.clamp(b / divisor + offset);
            }
        }
        return image;
    }
}
