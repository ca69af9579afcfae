// Replacement of the image filter library's filter type under the name the app's filter list uses; every filter in imagefilter.core is one.
package a.a;

import imagefilter.core.ImageFilter;

public interface ac extends ImageFilter {
}
