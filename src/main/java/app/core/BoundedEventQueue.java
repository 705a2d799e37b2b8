/*
 * Buffers events in a queue capped by a flag-configured size and schedules a periodic
 * DispatchRunnable on the given executor, at a fixed delay or a fixed rate depending on another
 * flag. Once the cap is reached new events are discarded and a single dropped_event marker records
 * the action of the first one lost; formatting is left to the wrapped sink.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BoundedEventQueue implements EventSink
{
    public final EventSink delegate;
    public final LinkedBlockingQueue queue;
    public final int maxSize;
    public final AtomicBoolean droppedFlag;

    public BoundedEventQueue(EventSink delegate, ScheduledExecutorService executor)
    {
        this.delegate = delegate;
        this.queue = new LinkedBlockingQueue();
        this.maxSize = (Integer) settings.FlagSettings.INSTANCE.values.get(Flags.EVENT_QUEUE_LIMIT);
        this.droppedFlag = new AtomicBoolean(false);
        long interval = ((Integer) settings.FlagSettings.INSTANCE.values.get(Flags.EVENT_FLUSH_INTERVAL_MS)).intValue();
        if ((Boolean) settings.FlagSettings.INSTANCE.values.get(Flags.FLUSH_WITH_FIXED_DELAY))
        {
            // The flag interval serves as both the initial delay and the period, in milliseconds.
            executor.scheduleWithFixedDelay(new DispatchRunnable(3, this), interval, interval, TimeUnit.MILLISECONDS);
        }
        else
        {
            executor.scheduleAtFixedRate(new DispatchRunnable(3, this), interval, interval, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void enqueue(EventRecord event)
    {
        // At or above the cap the incoming event is discarded. getAndSet makes marker insertion
        // race-free across threads, and the marker is offered past the cap, so a limit of 100 can
        // end up holding 101 entries.
        if (this.queue.size() >= this.maxSize)
        {
            // Only one "dropped_event" marker is queued once the queue is full
            if (!this.droppedFlag.getAndSet(true))
            {
                LinkedBlockingQueue queue = this.queue;
                EventRecord drop = EventRecord.create("dropped_event");
                HashMap params = event.getParams();
                // The marker carries the dropped event's action only when that event had one.
                if (params.containsKey("action"))
                {
                    drop.put("dropped_action", (String) params.get("action"));
                }
                queue.offer(drop);
            }
        }
        else
        {
            this.queue.offer(event);
        }
    }

    @Override
    public final String format(EventRecord event) { return this.delegate.format(event); }
}
