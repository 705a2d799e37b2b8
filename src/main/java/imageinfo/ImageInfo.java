/*
 * Pairs an image's size with its metadata, where null means that part is unknown.
 */
package imageinfo;

import android.util.Size;

/** An image's size, and for bitmaps its metadata; either may be null. */
public final class ImageInfo {

    public final Size size;
    public final ImageMetadata metadata;

    public ImageInfo(Size size, ImageMetadata metadata) {
        this.size = size;
        this.metadata = metadata;
    }
}
