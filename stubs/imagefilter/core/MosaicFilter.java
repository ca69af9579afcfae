// Replacement of the image filter library's mosaic (马赛克), written from the app's callers: square blocks take their average colour.
package imagefilter.core;

public class MosaicFilter implements ImageFilter {

    @Override
    public FilterImage process(FilterImage image) {
        int width = image.getWidth(), height = image.getHeight();
        int[] pixels = image.getPixels();
        // about 40 blocks across the shorter side
        int size = Math.max(2, Math.min(width, height) / 40);
        for (int top = 0; top < height; top += size) {
            for (int left = 0; left < width; left += size) {
                int bottom = Math.min(height, top + size), right = Math.min(width, left + size);
                long r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int c = pixels[y * width + x];
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                    }
                }
                long n = (long) (bottom - top) * (right - left);
                int rgb = (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int i = y * width + x;
                        pixels[i] = (pixels[i] & 0xff000000) | rgb;
                    }
                }
            }
        }
        return image;
    }
}
