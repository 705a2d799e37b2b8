/*
 * Wraps Okio sources and buffers for this code, and reads LiveData values.
 */
package app.core;

import androidx.lifecycle.LiveData;

import bufferio.BufferedStreamSource;

import java.io.InputStream;

import okio.Okio;
import okio.Source;

public final class CoreUtils {

    private CoreUtils() {
    }

    public static Source source(InputStream inputStream) {
        return Okio.source(inputStream);
    }

    public static BufferedStreamSource buffer(Source source) {
        // The buffered Okio source is wrapped so callers see BufferedStreamSource instead of
        // Okio's type.
        return new BufferedStreamSource(Okio.buffer(source));
    }

    /** The live data's current value, read from any thread. */
    public static <T> T getValue(LiveData<T> liveData) {
        // Returns null while no value has been set.
        return liveData.getValue();
    }
}
