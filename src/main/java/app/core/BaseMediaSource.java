/*
 * Base for media sources shared by several callers: the first prepareSource binds the source to
 * the calling thread's Looper and starts subclass preparation, while later callers reuse the
 * cached timeline. Callers are tracked twice, every prepared caller in eventListeners and the
 * enabled subset in enabledListeners, and onEnabled and onDisabled fire only when the enabled set
 * changes between empty and non-empty. Subclasses implement prepareSourceInternal and
 * releaseSourceInternal and publish results through setTimeline. Event and DRM listeners are kept
 * as handler and listener pairs in copy-on-write lists.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource implements MediaSourceBase
{
    /**
     * Every caller that has prepared this source and not yet released it; when it becomes empty
     * the whole source is released.
     */
    public final ArrayList eventListeners;
    public final HashSet enabledListeners;
    public final MediaEventDispatcher mediaEventDispatcher;
    public final DrmEventDispatcher drmEventDispatcher;
    /**
     * Set by the first prepareSource and cleared on final release; non-null means preparation has
     * started.
     */
    public Looper looper;
    public MediaTimeline timeline;
    public SourceTransferListener transferListener;

    public BaseMediaSource()
    {
        this.eventListeners = new ArrayList(1);
        this.enabledListeners = new HashSet(1);
        this.drmEventDispatcher = new DrmEventDispatcher(new CopyOnWriteArrayList(), null);
        this.mediaEventDispatcher = new MediaEventDispatcher(new CopyOnWriteArrayList(), null);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError()
    {
    }

    @Override
    public void maybeThrowPrepareError()
    {
    }

    @Override
    public final void enable(SourceCaller listener)
    {
        // Dereferences looper so that enabling a source that was never prepared fails with
        // NullPointerException.
        this.looper.getClass();
        boolean wasDisabled = this.enabledListeners.isEmpty();
        this.enabledListeners.add(listener);
        // Only the empty-to-non-empty transition calls onEnabled; enabling an already enabled
        // caller changes nothing.
        if (wasDisabled)
        {
            onEnabled();
        }
    }

    @Override
    public final void removeDrmEventListener(DrmEventListener eventListener)
    {
        // Iterating the copy-on-write list walks a snapshot, so removing during the loop is
        // allowed; every entry holding this exact listener reference is removed.
        for (DrmListenerEntry handlerAndListener : (CopyOnWriteArrayList<DrmListenerEntry>) this.drmEventDispatcher.listeners)
        {
            if (handlerAndListener.listener == eventListener)
            {
                this.drmEventDispatcher.listeners.remove(handlerAndListener);
            }
        }
    }

    @Override
    public final void removeEventListener(MediaEventListener eventListener)
    {
        MediaEventDispatcher dispatcher = this.mediaEventDispatcher;
        for (MediaListenerEntry entry : (CopyOnWriteArrayList<MediaListenerEntry>) dispatcher.listeners)
        {
            if (entry.listener == eventListener)
            {
                dispatcher.listeners.remove(entry);
            }
        }
    }

    @Override
    public final void addDrmEventListener(Handler handler, DrmEventListener events)
    {
        DrmEventDispatcher dispatcher = this.drmEventDispatcher;
        dispatcher.getClass();
        DrmListenerEntry handlerAndListener = new DrmListenerEntry(handler, events);
        dispatcher.listeners.add(handlerAndListener);
    }

    @Override
    public final void addEventListener(Handler handler, MediaEventListener eventListener)
    {
        MediaEventDispatcher dispatcher = this.mediaEventDispatcher;
        dispatcher.getClass();
        MediaListenerEntry entry = new MediaListenerEntry(handler, eventListener);
        dispatcher.listeners.add(entry);
    }

    @Override
    public final void prepareSource(SourceCaller callback, MediaTransferListener mediaTransferListener, SourceTransferListener transferListener)
    {
        Looper myLooper = Looper.myLooper();
        Looper currentLooper = this.looper;
        // Every caller must prepare on the thread whose Looper the first caller used.
        Conditions.check(currentLooper == null || currentLooper == myLooper);
        this.transferListener = transferListener;
        MediaTimeline timeline = this.timeline;
        this.eventListeners.add(callback);
        // A later caller is enabled and told the timeline at once only if one has already been
        // published; otherwise it hears of it through setTimeline.
        if (this.looper != null)
        {
            if (timeline != null)
            {
                enable(callback);
                callback.onSourceInfoRefreshed(this, timeline);
                return;
            }
            return;
        }
        this.looper = myLooper;
        // The first caller goes straight into the enabled set, so onEnabled is not called for it.
        this.enabledListeners.add(callback);
        prepareSourceInternal(mediaTransferListener);
    }

    @Override
    public final void disable(SourceCaller callbacks)
    {
        boolean wasEnabled = !this.enabledListeners.isEmpty();
        this.enabledListeners.remove(callbacks);
        // onDisabled fires only when this removal empties a set that was non-empty; removing an
        // unknown caller does nothing.
        if (wasEnabled)
        {
            if (this.enabledListeners.isEmpty())
            {
                onDisabled();
            }
        }
    }

    @Override
    public final void releaseSource(SourceCaller mediaSourceCaller)
    {
        this.eventListeners.remove(mediaSourceCaller);
        // When the last caller releases, all shared state is reset without calling onDisabled and
        // the subclass releases its resources; otherwise this caller is only disabled.
        if (this.eventListeners.isEmpty())
        {
            this.looper = null;
            this.timeline = null;
            this.transferListener = null;
            this.enabledListeners.clear();
            releaseSourceInternal();
        }
        else
        {
            disable(mediaSourceCaller);
        }
    }

    public void onEnabled()
    {
    }

    public void onDisabled()
    {
    }

    public abstract void prepareSourceInternal(MediaTransferListener mediaTransferListener);

    public final void setTimeline(MediaTimeline timeline)
    {
        this.timeline = timeline;
        ArrayList listeners = this.eventListeners;
        int size = listeners.size();
        // Notifies every prepared caller, enabled or not, in the order they prepared; the size is
        // read once before the loop.
        for (int i = 0; i < size; ++i)
        {
            ((SourceCaller) listeners.get(i)).onSourceInfoRefreshed(this, timeline);
        }
    }

    public abstract void releaseSourceInternal();
}
