/*
 * Packages one deferred action as a Runnable: a constructor captures two objects and a kind code,
 * and run() casts both objects to the types that kind expects and performs the action. Kinds 0 and
 * 7 push events to a player's listeners or collector, 1 loads a remote logging service into a
 * bridge, 2 posts a runnable to a remote service with a local fallback, 3 prepares a web host and
 * applies view settings, and 4 to 6 forward to a listener, a counter record or a message receiver.
 * Every other kind notifies ServiceEvents. A mismatched kind and objects fail with
 * ClassCastException only when run() executes.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzcbq;

import app.client.EventDetails;
import app.client.FlagRegistry;
import app.client.ViewSettings;
import app.dynamic.ValueWrapper;
import app.events.ListenerEvent;
import app.service.ServiceConnector;
import app.service.ServiceEvents;

// ─── Runnable that runs one of several small tasks, chosen by `taskKind`,
//  on the two captured objects `target` and `payload`.
public final class TaskRunnable
        implements Runnable {

    public final Object target;
    public final Object payload;
    public final int    taskKind;

    /**
     * The argument order (target, kind, payload) differs from the field order; the kind alone
     * decides how run() casts both objects.
     */
    public TaskRunnable(Object target, int taskKind, Object payload) {
        this.taskKind = taskKind;
        this.payload = payload;
        this.target  = target;
    }

    /** Kind 8: hands the connector's owner and the component name to
     *  {@link ServiceEvents#notifyComponent}. */
    public TaskRunnable(ServiceConnector connector, final ComponentName name) {
        // Kind 8 has no case of its own, so run() handles it in the default branch, with target
        // holding the name and payload the connector.
        this.taskKind = 8;
        this.payload  = connector;
        this.target   = name;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        switch (taskKind) {
            case 0: {
                final PlayerEventRelay relay = (PlayerEventRelay) target;
                final PlaybackData data = (PlaybackData) payload;
                final PlayerWrapper wrapper = ((PlayerWrapper) relay.host);
                final EventListeners listeners = wrapper.player.listeners;
                // Event 11 wrapping the playback data is queued under code 25 and then flushed in
                // the same call.
                listeners.queueEvent(25, new ListenerEvent(11, data));
                listeners.flushEvents();
                break;
            }
            case 1: {
                // When the flag is off, nothing is loaded and the bridge is left untouched.
                Flag dynamiteFlag = Flags.DYNAMITE_CLEARCUT_ENABLED;
                if (((Boolean) FlagRegistry.INSTANCE.flags.get(dynamiteFlag))
                        .booleanValue()) {
                    ClearcutBridge bridge = (ClearcutBridge) target;
                    Context context = (Context) payload;
                    try {
                        ClearcutService service = null;
                        try {
                            // If no binder comes back, service stays null and the init call below
                            // throws NullPointerException, which the outer catch turns into the
                            // same warning.
                            IBinder binder = ModuleLoader.get(context)
                                    .loadBinder("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                            if (binder != null) {
                                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                                // A same-process implementation is used directly; otherwise the
                                // binder is wrapped in a proxy.
                                service = local instanceof ClearcutService
                                        ? (ClearcutService) local
                                        : new ClearcutServiceProxy(binder);
                            }
                        } catch (Exception e) {
                            // any failure while loading is reported like the other errors below
                            throw new zzcbq(e);
                        }
                        // Service is assigned before init runs, so after a failed init the bridge
                        // can hold a service while loaded keeps its previous value.
                        bridge.service = service;
                        bridge.service.init(new ValueWrapper<>(context));
                        bridge.loaded = true;
                    } catch (RemoteException | zzcbq | NullPointerException e) {
                        AdLog.warn("Cannot dynamite load clearcut");
                    }
                }
                break;
            }
            case 2: {
                RemoteRunner runner = (RemoteRunner) target;
                Runnable runnable = (Runnable) payload;
                try {
                    // When post returns false or throws RemoteException, the pending action is
                    // claimed with getAndSet(null) and run here, so whichever claimant swaps first
                    // runs it and it runs at most once.
                    if (!runner.service.post(new ValueWrapper<Runnable>(runnable))) {
                        Runnable pending = ((PendingRunnable) runnable).pending.getAndSet(null);
                        if (pending != null) {
                            pending.run();
                        }
                    }
                } catch (RemoteException unused) {
                    Runnable pending = ((PendingRunnable) runnable).pending.getAndSet(null);
                    if (pending != null) {
                        pending.run();
                    }
                }
                break;
            }
            case 3: {
                ViewSetup setup = (ViewSetup) target;
                AdWebHost host = (AdWebHost) payload;
                // prepare() is called before the controller is fetched; a missing controller or
                // missing settings skips apply without error.
                host.prepare();
                ViewController controller = host.getController();
                ViewSettings settings = setup.options.settings;
                if (settings != null && controller != null) {
                    controller.apply(settings);
                }
                break;
            }
            // The listener is called directly on the running thread; a null holder or listener
            // throws NullPointerException.
            case 4:
                ((EventHost) target).listenerHolder.listener.onEvent(
                        (EventDetails) payload);
                break;
            case 5: {
                CounterHolder holder = (CounterHolder) target;
                Record record = ((RecordHolder) payload).record;
                int count;
                // The lock is held only to read the count; Record.update runs outside it.
                synchronized (holder.lock) {
                    count = holder.count;
                }
                Record.update(record, count);
                break;
            }
            case 6: {
                MessageForwarder forwarder = (MessageForwarder) target;
                // The payload must be a String and is passed to the receiver unchanged.
                forwarder.receiver.handle((String) payload);
                break;
            }
            case 7: {
                PlayerStateRelay relay = (PlayerStateRelay) target;
                TrackData data = (TrackData) payload;
                // The empty block only waits until any thread holding the data's monitor releases
                // it before sending.
                synchronized (data) {
                    // only acquires and releases the lock
                }
                final PlayerWrapper wrapper = (PlayerWrapper) relay.host;
                EventCollector collector = wrapper.player.collector;
                // The stamp comes from the collector's current queue state and is used both as the
                // send stamp under code 1013 and inside the kind-5 CollectorEvent.
                EventStamp stamp = collector.stampFor(collector.queueState.current);
                collector.send(stamp, 1013,
                        new CollectorEvent(stamp, 5, data));
                break;
            }
            default: {
                // Covers kind 8 and any unrecognised kind; payload must be a ServiceConnector and
                // target a ComponentName.
                ServiceConnector connector = (ServiceConnector) payload;
                ServiceEvents.notifyComponent(connector.owner, (ComponentName) target);
                break;
            }
        }
    }
}
