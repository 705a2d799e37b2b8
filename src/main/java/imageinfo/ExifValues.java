/*
 * Reads EXIF tags from an ExifReader as trimmed strings, doubles or a timestamp, turning absent or
 * unparsable values into null. readDateTime builds on readString and tries several tags in order.
 */
package imageinfo;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import exif.ExifReader;

import time.FileTimestamp;

/** Typed reads of EXIF tags; a missing, blank or unreadable tag reads as null. */
public final class ExifValues {

    /**
     * Tried in this order; the first tag that parses wins.
     */
    private static final String[] DATE_TIME_TAGS = { "DateTimeOriginal", "DateTimeDigitized",
            "DateTime" };

    private ExifValues() {
    }

    public static String readString(ExifReader reader, String tag) {
        ExifReader.AttributeValue value = reader.attribute(tag);
        String text = value != null ? value.text.trim() : "";
        // Example: "  abc " gives "abc"; a blank value gives null, just as a missing tag does.
        return !text.isEmpty() ? text : null;
    }

    public static Double readDouble(ExifReader reader, String tag) {
        ExifReader.AttributeValue value = reader.attribute(tag);
        if (value == null) {
            return null;
        }
        try {
            return value.toDouble(reader.byteOrder);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** When the picture was taken, in local time, else the given file time. */
    public static FileTimestamp readDateTime(ExifReader reader, FileTimestamp fallback) {
        // A new format is made on each call because SimpleDateFormat isn't thread-safe; it parses
        // in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
        for (String tag : DATE_TIME_TAGS) {
            String text = readString(reader, tag);
            // Parsing with a ParsePosition returns null on failure instead of throwing, so an
            // unreadable tag falls through to the next one.
            Date date = text != null ? format.parse(text, new ParsePosition(0)) : null;
            if (date != null) {
                return new FileTimestamp(date.getTime());
            }
        }
        return fallback;
    }
}
