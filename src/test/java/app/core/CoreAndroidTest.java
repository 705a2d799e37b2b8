/*
 * Exercises core classes that need an Android runtime, under Robolectric, by building real inputs
 * and checking what comes back out. The inputs are Bundles, Parcels, listener lists and a media
 * source's lifecycle callbacks. Several tests change process-wide singletons: the debug log
 * switch, flag values in FlagSettings and the nrwv counter in Services. The @After method puts
 * these back, so no test depends on the order in which JUnit runs them. TaskRunnable shows up many
 * times with a different integer kind each time, and each kind sends its argument to a different
 * target.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import org.robolectric.RuntimeEnvironment;
import app.client.EventDetails;
import app.client.ViewSettings;
import app.events.ListenerEvent;
import app.service.ServiceConnector;
import java.util.*;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import services.Services;
import settings.FlagSettings;

@RunWith(RobolectricTestRunner.class)
public class CoreAndroidTest {
    /**
     * Refers to the shared FlagSettings singleton, so a value put here is seen by every test in
     * the process until reset() clears it.
     */
    private final FlagSettings.Values flags = FlagSettings.INSTANCE.values;

    /**
     * Runs after every test and sets each global touched here back to its neutral state: a null
     * flag falls back to its default and the nrwv counter goes back to 0.
     */
    @After
    public void reset() {
        DebugState.logEnabled = false;
        flags.put(Flags.USE_PROVIDED_QUALITY_SIGNALS, null);
        flags.put(Flags.DYNAMITE_CLEARCUT_ENABLED, null);
        Services.INSTANCE.state.nrwvCount.set(0);
    }

    @Test
    public void adLogTagMapper() {
        // A null text maps to the empty string; once the debug switch is on, a fixed tag replaces
        // whatever text the AdInfo holds.
        assertEquals("", AdLogTagMapper.INSTANCE.apply(new AdInfo(null)));
        assertEquals("text", AdLogTagMapper.INSTANCE.apply(new AdInfo("text")));
        DebugState.logEnabled = true;
        assertEquals("fakeForAdDebugLog", AdLogTagMapper.INSTANCE.apply(new AdInfo("text")));
    }

    /**
     * Builds a signal source with one quality signal "q"="1" and a download time of 5 for "unit",
     * so the writer's output can be compared with known values; restricted sets the privacy flag.
     */
    private AppStatsSignal signal(boolean restricted) {
        AppStatsSignal s = new AppStatsSignal(RuntimeEnvironment.getApplication(), new AppStatsSignal.Request("payload", "unit"),
                new AppStatsSignal.RequestTracker(), new AppStatsSignal.QualitySignals(), new AppStatsSignal.Privacy(restricted),
                new AdUnitStats(), "7", "session");
        s.qualitySignals.values.putString("q", "1");
        s.adUnitStats.downloadTimes.put("unit", 5L);
        return s;
    }

    @Test
    public void signalBundles() throws Exception {
        AppStatsSignal source = signal(false);
        // The writer copies this global counter into the bundle, which is why it must be 3 when
        // addSignals runs.
        Services.INSTANCE.state.nrwvCount.set(3);
        Bundle bundle = new Bundle();
        // With kind 0 and no provided bundle, the writer copies the source's own quality signals,
        // adds its payload to the request tracker, and writes the session, the purpose flag, the
        // app id, the ad-unit download time and the nrwv count.
        new BundleSignalWriter(source, 0, null).addSignals(bundle);
        assertEquals("1", bundle.getBundle("quality_signals").getString("q"));
        assertEquals(Collections.singletonList("payload"), source.requestTracker.payloads);
        assertEquals("session", bundle.getString("session_id"));
        assertTrue(bundle.getBoolean("client_purpose_one"));
        assertTrue(bundle.containsKey("_app_id"));
        assertEquals(5L, bundle.getBundle("ad_unit_quality_signals").getLong("dload"));
        assertEquals(3, bundle.getInt("nrwv"));

        Bundle forward = new Bundle();
        // Kind 2 takes a JSONObject instead of a signal source and stores its text unchanged under
        // "fwd_cld".
        new BundleSignalWriter(new JSONObject("{\"a\":1}"), 2, null).addSignals(forward);
        assertEquals("{\"a\":1}", forward.getString("fwd_cld"));

        Bundle gct = new Bundle();
        new GctBundleWriter("g", true).addSignals(gct);
        assertEquals("1", gct.getString("de"));

        // Turning this flag on while privacy is restricted and the counter is zero covers the
        // other branch of every field checked above.
        flags.put(Flags.USE_PROVIDED_QUALITY_SIGNALS, true);
        Services.INSTANCE.state.nrwvCount.set(0);
        source = signal(true);
        Bundle provided = new Bundle();
        bundle = new Bundle();
        // Here the caller's bundle is stored by reference as "quality_signals", and the tracker
        // stays empty, so the payload is not recorded.
        new BundleSignalWriter(source, 0, provided).addSignals(bundle);
        assertSame(provided, bundle.getBundle("quality_signals"));
        assertTrue(source.requestTracker.payloads.isEmpty());
        assertFalse(bundle.containsKey("session_id"));
        assertFalse(bundle.getBoolean("client_purpose_one"));
        assertFalse(bundle.containsKey("nrwv"));
    }

    @Test
    public void metadataParcels() {
        PictureFrame picture = new PictureFrame("image/png", "cover", 3, new byte[] {1, 2});
        EntryList list = new EntryList(5L, picture);
        // The parcel is written and then read back; setDataPosition(0) rewinds it, and without
        // that the CREATOR would start reading at the end of the data.
        Parcel parcel = Parcel.obtain();
        list.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EntryList copy = EntryList.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(list, copy);
        assertEquals("entries=[APIC: mimeType=image/png, description=cover], presentationTimeUs=5", list.toString());
        PictureFrame other = new PictureFrame("image/jpeg", null, 0, new byte[] {3});
        // append puts the other list's entries after this one's, so joined holds picture and then
        // other; the assertions below show that an empty concat and a null append both return the
        // same list object.
        EntryList joined = list.append(new EntryList(1L, other));
        assertArrayEquals(new Entry[] {picture, other}, joined.entries);
        assertSame(list, list.concat());
        assertSame(list, list.append(null));
        assertNotEquals(list, joined);

        MetadataBuilder metadata = new MetadataBuilder();
        picture.populateMetadata(metadata);
        other.populateMetadata(metadata);
        // After both frames have filled the builder, it still holds the first picture's bytes and
        // type 3, so the second picture (type 0) did not replace them.
        assertArrayEquals(new byte[] {1, 2}, metadata.artworkData);
        assertEquals(Integer.valueOf(3), metadata.artworkDataType);
    }

    @Test
    public void taskRunnableKinds() {
        PlayerImpl player = new PlayerImpl();
        List<Object> events = new ArrayList<>();
        player.listeners.listeners.add(events::add);
        PlaybackData playback = new PlaybackData();
        // Kind 0 wraps the playback data in a ListenerEvent and delivers it to the player's
        // listeners; events.get(0) is that event.
        new TaskRunnable(new PlayerEventRelay(new PlayerWrapper(player)), 0, playback).run();
        assertSame(playback, ((ListenerEvent) events.get(0)).data);

        Context context = RuntimeEnvironment.getApplication();
        ClearcutBridge bridge = new ClearcutBridge();
        new TaskRunnable(bridge, 1, context).run();
        // The bridge stays unloaded whether the Clearcut flag is on or off.
        flags.put(Flags.DYNAMITE_CLEARCUT_ENABLED, true);
        new TaskRunnable(bridge, 1, context).run();
        assertFalse(bridge.loaded);

        int[] ran = {0};
        for (boolean taken : new boolean[] {true, false}) {
            // Kind 2 runs the PendingRunnable through RemoteRunner; across the taken, not-taken
            // and throwing calls, ran counts only two executions.
            new TaskRunnable(new RemoteRunner(r -> taken), 2, new PendingRunnable(() -> ran[0]++)).run();
        }
        new TaskRunnable(new RemoteRunner(r -> { throw new RemoteException(); }), 2, new PendingRunnable(() -> ran[0]++)).run();
        assertEquals(2, ran[0]);

        ViewSettings viewSettings = new ViewSettings();
        new TaskRunnable(new ViewSetup(new ViewSetup.Options(viewSettings)), 3, new AdWebHost() {
            public void prepare() { events.add("prepared"); }
            public ViewController getController() { return events::add; }
        }).run();
        EventHost host = new EventHost();
        EventDetails details = new EventDetails();
        host.listenerHolder.listener = events::add;
        new TaskRunnable(host, 4, details).run();
        // subList starts at 1 because index 0 holds the ListenerEvent from kind 0; the order shows
        // prepare() running before the controller receives the settings.
        assertEquals(Arrays.asList("prepared", viewSettings, details), events.subList(1, 4));
        events.clear();

        CounterHolder counter = new CounterHolder();
        counter.count = 4;
        Record record = new Record();
        // Kind 5 copies the holder's count, 4, into the wrapped record.
        new TaskRunnable(counter, 5, new RecordHolder(record)).run();
        assertEquals(4, record.count);

        new TaskRunnable(new MessageForwarder(events::add), 6, "message").run();
        TrackData track = new TrackData();
        new TaskRunnable(new PlayerStateRelay(new PlayerWrapper(player)), 7, track).run();
        ComponentName name = new ComponentName("p", "p.C");
        // The two-argument constructor takes no kind and gives the ComponentName straight to the
        // ServiceConnector's callback.
        new TaskRunnable(new ServiceConnector(events::add), name).run();
        assertEquals("message", events.get(0));
        assertSame(track, ((CollectorEvent) events.get(1)).data);
        assertSame(name, events.get(2));
    }

    /**
     * Logs every lifecycle hook so the test can check how many times and in what order the base
     * class calls them.
     */
    static class Source extends BaseMediaSource {
        final List<String> calls = new ArrayList<>();
        @Override public void prepareSourceInternal(MediaTransferListener listener) { calls.add("prepare"); }
        @Override public void releaseSourceInternal() { calls.add("release"); }
        @Override public void onEnabled() { calls.add("enabled"); }
        @Override public void onDisabled() { calls.add("disabled"); }
    }

    @Test
    public void mediaSourceLifecycle() {
        Source source = new Source();
        List<Object> seen = new ArrayList<>();
        SourceCaller first = (s, t) -> seen.add(t), second = (s, t) -> seen.add(t);
        // The first caller triggers prepareSourceInternal; once setTimeline runs, every caller
        // already prepared is told about it.
        source.prepareSource(first, null, null);
        MediaTimeline timeline = new MediaTimeline(new TimeWindow(null, 0, 10));
        source.setTimeline(timeline);
        // A caller added after the timeline exists gets it at once, which gives seen its second
        // copy of the same timeline.
        source.prepareSource(second, null, null);
        assertEquals(Arrays.asList(timeline, timeline), seen);
        // After both callers are disabled, calls holds one "disabled"; enabling first then adds
        // one "enabled".
        source.disable(first);
        source.disable(second);
        source.enable(first);
        // releaseSourceInternal is logged once, after both callers are released, and the looper is
        // null afterwards.
        source.releaseSource(second);
        source.releaseSource(first);
        assertEquals(Arrays.asList("prepare", "disabled", "enabled", "release"), source.calls);
        assertNull(source.looper);

        MediaEventListener media = new MediaEventListener() { };
        Handler handler = new Handler();
        source.addEventListener(handler, media);
        assertSame(handler, ((MediaListenerEntry) source.mediaEventDispatcher.listeners.get(0)).handler);
        // A DRM listener with null handler and null listener is still stored, so that dispatcher
        // ends up with one entry while the media dispatcher is empty again after
        // removeEventListener.
        source.addDrmEventListener(null, null);
        source.removeEventListener(media);
        assertTrue(source.mediaEventDispatcher.listeners.isEmpty());
        assertEquals(1, source.drmEventDispatcher.listeners.size());
    }
}
