// Replacement of the image filter library's filter interface, written from the app's callers.
package imagefilter.core;

public interface ImageFilter {

    FilterImage process(FilterImage image);
}
