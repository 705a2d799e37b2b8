/*
 * Contract for a media source that callers prepare, enable, disable and release, each call naming
 * its SourceCaller. It also registers media and DRM listeners and has two methods that may rethrow
 * pending errors.
 */
package app.core;

import android.os.Handler;

/** A source of media: prepared for callers, enabled and disabled by them, and released. */
public interface MediaSourceBase {
    void maybeThrowSourceInfoRefreshError();

    void maybeThrowPrepareError();

    void enable(SourceCaller caller);

    void disable(SourceCaller caller);

    void prepareSource(SourceCaller caller, MediaTransferListener mediaTransferListener, SourceTransferListener transferListener);

    void releaseSource(SourceCaller caller);

    /**
     * Each listener is added with a Handler but removed by the listener alone.
     */
    void addEventListener(Handler handler, MediaEventListener listener);

    void removeEventListener(MediaEventListener listener);

    void addDrmEventListener(Handler handler, DrmEventListener listener);

    void removeDrmEventListener(DrmEventListener listener);
}
