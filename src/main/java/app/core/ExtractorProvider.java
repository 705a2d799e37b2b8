/*
 * Declares a factory for the extractors to try on a stream, given its URI and a map.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

/** Makes the extractors that can read a media stream. */
public interface ExtractorProvider {
    StreamExtractor[] createExtractors(Uri uri, Map map);
}
