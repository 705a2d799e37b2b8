/*
 * Builds a platform ExifInterface from the stream once, then answers queries from it. It gives the
 * location as two doubles, a tag's raw text as an AttributeValue, or a tag as an int with a
 * default. Every tag name passes through platformTag first.
 */
package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/** Reads the EXIF metadata of an image stream through the platform's ExifInterface. */
public final class ExifReader {

    /**
     * The platform hands values back already decoded to text, which reads the same in either byte
     * order; EXIF's default order is kept for them.
     */
    public final ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    private final ExifInterface exif;

    public ExifReader(InputStream inputStream) throws IOException {
        exif = new ExifInterface(inputStream);
    }

    /** Latitude and longitude in degrees, or null. */
    public double[] latLong() {
        // getLatLong fills in latitude, then longitude. It returns false when the image has no
        // usable GPS tags, which gives null here.
        float[] latLong = new float[2];
        return exif.getLatLong(latLong) ? new double[] { latLong[0], latLong[1] } : null;
    }

    public AttributeValue attribute(String tag) {
        String text = exif.getAttribute(platformTag(tag));
        // A tag the image lacks gives null, not an empty value.
        return text != null ? new AttributeValue(text) : null;
    }

    public int intAttribute(int defaultValue, String tag) {
        // The default also comes back when the value cannot be parsed as an int.
        return exif.getAttributeInt(platformTag(tag), defaultValue);
    }

    /** The platform knows the ISO tag (0x8827) by its EXIF 2.2 name. */
    private static String platformTag(String tag) {
        return tag.equals("PhotographicSensitivity") ? ExifInterface.TAG_ISO_SPEED_RATINGS : tag;
    }

    /** A tag's value as text, such as "1250/100" for a rational or "3,1" for a list. */
    public static final class AttributeValue {

        public final String text;

        AttributeValue(String text) {
            this.text = text;
        }

        /** The first value as a number; a rational is divided out. */
        public double toDouble(ByteOrder byteOrder) {
            // Only the text before the first comma is used: "3,1" gives 3.
            String first = text.split(",", 2)[0].trim();
            int slash = first.indexOf('/');
            if (slash < 0) {
                return Double.parseDouble(first);
            }
            // Example: "1250/100" gives 1250 / 100 = 12.5. A zero denominator yields infinity or
            // NaN, and non-numeric text throws NumberFormatException.
            return Double.parseDouble(first.substring(0, slash))
                    / Double.parseDouble(first.substring(slash + 1));
        }
    }
}
