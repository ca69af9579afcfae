// Replacement of the image filter library's vignette (暗角), written from the app's callers: pixels darken towards the corners.
package imagefilter.core;

public class VignetteFilter implements ImageFilter {

    @Override
    public FilterImage process(FilterImage image) {
        int width = image.getWidth(), height = image.getHeight();
        int[] pixels = image.getPixels();
        float cx = width / 2f, cy = height / 2f;
        float farthest = cx * cx + cy * cy;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // the corners keep 30% of their light
                float scale = 1 - 0.7f * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / farthest;
                int i = y * width + x;
                int c = pixels[i];
                pixels[i] = (c & 0xff000000)
                        | (int) (((c >> 16) & 0xff) * scale) << 16
                        | (int) (((c >> 8) & 0xff) * scale) << 8
                        | (int) ((c & 0xff) * scale);
            }
        }
        return image;
    }
}
