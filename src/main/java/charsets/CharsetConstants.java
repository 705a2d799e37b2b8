/*
 * Holds one shared Charset and cannot be instantiated; characters outside US-ASCII have no byte in
 * it.
 */
package charsets;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charsets strings are written in. */
public final class CharsetConstants {
    /** One byte per character. */
    public static final Charset STRING_CHARSET = StandardCharsets.US_ASCII;

    private CharsetConstants() {
    }
}
