/*
 * Tests plain-JVM core pieces by tracing fixed inputs through them. The pieces are a bounded event
 * queue with its scheduler, provider-based factories, an HMAC tag verifier over a key group, lite
 * message parsing, flag-backed value tags and a FLAC frame seeker. Flag values, the flag source
 * and listener, and the monitoring registry are static process state, and the @After method clears
 * all of them. Small fakes take the place of the scheduler, the event sink and the flag source, so
 * each test can look at what the code under test handed to them.
 */
package app.core;

import static org.junit.Assert.*;

import app.client.SignalConfig;
import binding.BoundHandler;
import crypto.PrimitiveGroup;
import java.security.GeneralSecurityException;
import java.util.*;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.After;
import org.junit.Test;
import prefixes.OutputPrefix;
import settings.FlagSettings;

public class CoreJobsTest {
    /**
     * Refers to the same shared flag store as the other test classes, so any value written here
     * must be cleared in reset().
     */
    private final FlagSettings.Values flags = FlagSettings.INSTANCE.values;

    /**
     * Sets each static that a test may have set back to null, so later tests see the default
     * flags, no flag source and no monitoring logger.
     */
    @After
    public void reset() {
        flags.put(Flags.EVENT_QUEUE_LIMIT, null);
        flags.put(Flags.FLUSH_WITH_FIXED_DELAY, null);
        FlagRegistry.currentSource.set(null);
        FlagRegistry.currentListener.set(null);
        Monitoring.registry.current.set(null);
    }

    @Test
    public void binaryFlagPredicate() {
        assertTrue(BinaryFlagPredicate.INSTANCE.isZeroOrOne(0));
        assertTrue(BinaryFlagPredicate.INSTANCE.isZeroOrOne(1));
        assertFalse(BinaryFlagPredicate.INSTANCE.isZeroOrOne(2));
    }

    /** Records how the queue schedules its flush. */
    static class Scheduler extends ScheduledThreadPoolExecutor {
        /**
         * how records which scheduling method the queue called, and task holds its flush runnable
         * so the test can run it by hand.
         */
        String how;
        Runnable task;
        /**
         * The core pool size is 0 and both overrides return null without scheduling anything, so
         * no background thread ever runs a flush.
         */
        Scheduler() { super(0); }
        @Override public ScheduledFuture<?> scheduleAtFixedRate(Runnable r, long d, long p, TimeUnit u) { how = "rate"; task = r; return null; }
        @Override public ScheduledFuture<?> scheduleWithFixedDelay(Runnable r, long d, long p, TimeUnit u) { how = "delay"; task = r; return null; }
    }

    @Test
    public void boundedEventQueue() {
        // A limit of 2 means two of the four events below go through normally and the others are
        // dropped.
        flags.put(Flags.EVENT_QUEUE_LIMIT, 2);
        List<EventRecord> sent = new ArrayList<>();
        EventSink sink = new EventSink() {
            public void enqueue(EventRecord e) { sent.add(e); }
            public String format(EventRecord e) { return "f"; }
        };
        Scheduler scheduler = new Scheduler();
        // The constructor schedules the flush; without FLUSH_WITH_FIXED_DELAY it picks the
        // fixed-rate method.
        BoundedEventQueue queue = new BoundedEventQueue(sink, scheduler);
        assertEquals("rate", scheduler.how);
        for (String action : new String[] {"a", "b", "click", "later"}) queue.enqueue(EventRecord.create(action));
        // Running the captured task flushes the queue into the sink: a, b and then one
        // "dropped_event" record.
        scheduler.task.run();
        assertEquals(3, sent.size());
        assertEquals("dropped_event", sent.get(2).getParams().get("action"));
        // The drop record names "click", the first event past the limit, as the dropped action.
        assertEquals("click", sent.get(2).getParams().get("dropped_action"));
        assertEquals("f", queue.format(null));

        // With a limit of 0 and fixed delay on, the queue schedules by delay, and an enqueued
        // record sits at the head of the queue without a dropped_action.
        flags.put(Flags.EVENT_QUEUE_LIMIT, 0);
        flags.put(Flags.FLUSH_WITH_FIXED_DELAY, true);
        queue = new BoundedEventQueue(null, scheduler);
        assertEquals("delay", scheduler.how);
        queue.enqueue(new EventRecord());
        assertFalse(((EventRecord) queue.queue.peek()).getParams().containsKey("dropped_action"));
    }

    @Test
    public void factories() {
        Store store = new Store() { };
        Config config = new Config() { };
        // ComponentFactory takes its providers in a fixed order: store first, config fifth, so
        // each assertion checks that the value from the matching position reaches the component.
        CoreComponent c = new ComponentFactory(new InstanceProvider(store), new InstanceProvider(null),
                new InstanceProvider(null), new InstanceProvider(null), new ConfigProvider(config), new InstanceProvider(null)).get();
        assertSame(store, c.store);
        assertSame(config, c.config);
        HandlerParams params = new HandlerParams() { };
        BoundHandler handler = ((ContextService) new ServiceFactory(new InstanceProvider(null),
                new HandlerProviders(new InstanceProvider(null), new InstanceProvider(params)), 0).get()).handler;
        assertSame(params, handler.params);
        // The final int of ServiceFactory picks what it builds: 0 gives a ContextService whose
        // handler has kind 5, 1 gives a Pipeline and 7 gives a JobRunner.
        assertEquals(5, handler.kind);
        Sink sink = new Sink() { };
        assertSame(sink, ((Pipeline) new ServiceFactory(new SourceProvider(null), new SinkProvider(sink), 1).get()).sink);
        Job job = new Job() { };
        assertSame(job, ((JobRunner) new ServiceFactory(new InstanceProvider(job), new InstanceProvider(null), 7).get()).job);
        Session session = new Session() { };
        assertSame(session, new SettingsFactory(new InstanceProvider(null), new InstanceProvider(null),
                new InstanceProvider(null), new InstanceProvider(session)).get().session);
    }

    @Test
    public void consumersAndSuppliers() {
        assertTrue(DefaultRequestProvider.INSTANCE_ONE.provide() instanceof DefaultState);
        List<Object> seen = new ArrayList<>();
        DefaultRequestProvider.INSTANCE_TWO.accept((ChangeListener) () -> seen.add("changed"));
        new LabelApplier("top").accept((LabelListener) seen::add);
        assertEquals(Arrays.asList("changed", "top"), seen);
        // The index chooses the value: 0 gives a fresh ArrayDeque, 1 BANNER, 2 a DefaultState, 3 a
        // CodeTriple with third 1006, and -4 the default executor.
        assertTrue(new ValueSupplier(0).get() instanceof ArrayDeque);
        assertSame(AdKind.BANNER, new ValueSupplier(1).get());
        assertTrue(new ValueSupplier(2).get() instanceof DefaultState);
        assertEquals(1006, ((CodeTriple) new ValueSupplier(3).get()).third);
        assertSame(TaskExecutors.DEFAULT, new ValueSupplier(-4).get());
    }

    /**
     * Builds a test tag by putting the 32-byte HMAC-SHA256 of data right after the given prefix,
     * the layout the verifier expects.
     */
    private static byte[] tag(byte[] prefix, byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        byte[] out = Arrays.copyOf(prefix, prefix.length + 32);
        System.arraycopy(mac.doFinal(data), 0, out, prefix.length, 32);
        return out;
    }

    @Test
    public void macVerifier() throws Exception {
        // Two keys with different prefixes and different key bytes; k2 differs from k1 only in its
        // first byte, so a tag made with the wrong key fails the comparison.
        byte[] prefix = {1, 0, 0, 0, 7}, raw = OutputPrefix.DEFAULT_PREFIX, k1 = new byte[32], k2 = new byte[32], data = {4};
        k2[0] = 9;
        int[] records = {0};
        // The current monitoring logger counts its calls; it must be set before MacVerifier is
        // built, because the constructor makes both recorded calls.
        Monitoring.registry.current.set(() -> records[0]++);
        PrimitiveGroup group = new PrimitiveGroup(new Annotations(Collections.singletonMap("k", "v")));
        group.add(new KeyEntry(new HmacKey(prefix, k1), prefix));
        group.add(new KeyEntry(new HmacKey(raw, k2), raw));
        MacVerifier verifier = new MacVerifier(group);
        assertEquals(2, records[0]);
        verifier.verify(tag(prefix, k1, data), data);
        verifier.verify(tag(raw, k2, data), data);
        List<String> errors = new ArrayList<>();
        // Each key's prefix paired with the other key's MAC gives "invalid MAC", and a tag that is
        // only a prefix gives "tag too short".
        for (byte[] bad : new byte[][] {tag(prefix, k2, data), tag(raw, k1, data), prefix}) {
            errors.add(assertThrows(GeneralSecurityException.class, () -> verifier.verify(bad, data)).getMessage());
        }
        assertEquals(Arrays.asList("invalid MAC", "invalid MAC", "tag too short"), errors);
    }

    @Test
    public void protobufLiteMessages() throws Exception {
        Settings settings = Settings.getDefaultInstance();
        assertEquals((byte) 1, settings.dynamicMethod(null, 1));
        assertSame(settings, ((MessageInfo) settings.dynamicMethod(null, 3)).defaultInstance);
        assertNotSame(settings, settings.dynamicMethod(null, 4));
        assertSame(settings, settings.dynamicMethod(null, 6));
        assertSame(KeyParams.getDefaultInstance(), settings.getHeader());
        DefaultBuilder builder = Settings.newBuilder();
        assertSame(settings, builder.defaultInstance);
        Settings built = (Settings) builder.build();
        // copyOnWrite gives the builder its own instance, so setting the payload afterwards leaves
        // the message already built with the empty payload.
        builder.copyOnWrite();
        Settings.setPayload((Settings) builder.instance, new LiteralByteData(new byte[] {1}));
        assertSame(ByteData.EMPTY, built.getPayload());
        SettingsMessage message = SettingsMessage.getDefaultInstance();
        assertTrue(message.dynamicMethod(null, 5) instanceof IndexedBuilder);
        assertSame(FieldVerifier.INSTANCE, ((RawMessageInfo) message.dynamicMethod(null, 3)).objects[2]);

        // Unknown wire fields are kept, listed by field number; the assertion shows field 2
        // holding 5.
        Settings parsed = Settings.parseFrom(new LiteralByteData(new byte[] {0x10, 5, 0x1a, 1, 9}), new ExtensionSet());
        assertEquals(Collections.singletonList(5L), parsed.wireFields.get(2));
        // Malformed input makes parseFrom throw IllegalArgumentException; it does not return a
        // partly filled message.
        assertThrows(IllegalArgumentException.class,
                () -> Settings.parseFrom(new LiteralByteData(new byte[] {0x1a, 4, 1}), new ExtensionSet()));

        // A new registry has the proto factory first and the shared fallback second; asking the
        // proto factory about a non-message class such as String throws.
        MessageInfoRegistry registry = new MessageSchemaRegistry().messageInfoRegistry;
        assertSame(ProtoMessageInfoFactory.INSTANCE, registry.factories[0]);
        assertSame(MessageSchemaRegistry.fallbackFactory, registry.factories[1]);
        assertSame(message, registry.createMessageInfo(SettingsMessage.class).defaultInstance);
        assertThrows(IllegalArgumentException.class, () -> ProtoMessageInfoFactory.INSTANCE.createMessageInfo(String.class));
    }

    @Test
    public void signalStateFromConfig() {
        // The first config flag gives state 3 and the second gives 2, whatever follows them; with
        // only the third flag set the count is 0.
        assertEquals(3, SignalState.fromConfig(new SignalConfig(true, true, true, 4, 5)).state);
        assertEquals(2, SignalState.fromConfig(new SignalConfig(false, true, true, 4, 5)).state);
        assertEquals(0, SignalState.fromConfig(new SignalConfig(false, false, true, 4, 5)).count);
        // With all flags false the state is 1, and the count 4 and index 5 pass through unchanged.
        SignalState other = SignalState.fromConfig(new SignalConfig(false, false, false, 4, 5));
        assertEquals(1, other.state);
        assertEquals(4, other.count);
        assertEquals(5, other.index);
    }

    @Test
    public void valueTagReadsFlags() {
        boolean[] missing = {false};
        // When no flag source is set, getValue returns the default 7 and notifies the current
        // listener that the value is missing.
        FlagRegistry.currentListener.set(() -> missing[0] = true);
        assertEquals(7L, ValueTag.ofLong("n", 7).getValue());
        assertTrue(missing[0]);
        // Each method of this fake source changes the default in a way that can be seen, so each
        // result shows which getter was called and with which default.
        FlagRegistry.currentSource.set(new FlagSource() {
            public Boolean getBoolean(String k, Boolean d) { return !d; }
            public Long getLong(String k, Long d) { return d + 1; }
            public Double getDouble(String k, Double d) { return d * 2; }
            public String getString(String k, String d) { return k + d; }
        });
        assertEquals(true, ValueTag.ofBoolean("b", false).getValue());
        assertEquals(8L, ValueTag.ofLong("n", 7).getValue());
        // The result 1.0 = 0.5 × 2 shows that this constructor form reads through getDouble.
        assertEquals(1.0, new ValueTag(3, 0.5, "d").getValue());
        assertEquals("sx", ValueTag.ofString("s", "x").getValue());
    }

    /** A fixed-blocksize FLAC frame header: 4096 samples, 44.1 kHz, stereo, 16 bits. */
    private static void header(byte[] stream, int at, int frame, int crcError) {
        byte[] h = {(byte) 0xFF, (byte) 0xF8, (byte) 0xC9, 0x18, (byte) frame};
        int crc = 0;
        for (byte b : h) {
            crc ^= b & 0xFF;
            // Runs CRC-8 with polynomial 0x07 over the five header bytes, one bit at a time,
            // keeping the value to 8 bits.
            for (int i = 0; i < 8; i++) crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 7) & 0xFF : (crc << 1) & 0xFF;
        }
        System.arraycopy(h, 0, stream, at, 5);
        // A crcError of 1 makes the stored CRC wrong by one, so the seeker has to reject that
        // header.
        stream[at + 5] = (byte) (crc + crcError);
    }

    @Test
    public void valueTagSeeksFlacFrames() {
        // Frames start at offsets 0, 50, 100 and 200; the one at 50 has a bad CRC, and the two
        // frame-1 headers test that it is skipped.
        byte[] stream = new byte[300];
        header(stream, 0, 0, 0);
        header(stream, 50, 1, 1);
        header(stream, 100, 1, 0);
        header(stream, 200, 2, 0);
        // Fixed blocks of 4096 samples mean frame n covers samples n×4096 up to (n+1)×4096−1.
        ValueTag seeker = new ValueTag(new StreamInfo(4096, 4096, 10, 44100, 2, 16, 12000), 0xFFF8);
        // Target 1000 falls inside frame 0 (samples 0–4095), so the frame at offset 0 is reported
        // as FOUND.
        assertEquals(SearchResult.FOUND, seeker.seek(new PeekableInput(stream), 1000).type);
        // Target 5000 is past frame 0, so the result is TOO_HIGH and points to the next valid
        // frame at 100; the header at 50 is skipped because of its bad CRC.
        SearchResult high = seeker.seek(new PeekableInput(stream), 5000);
        assertEquals(SearchResult.TOO_HIGH, high.type);
        assertEquals(100, high.position);
        PeekableInput input = new PeekableInput(stream);
        // Starting the search at offset 100 finds frame 1, which begins at sample 4096, so target
        // 1000 is TOO_LOW.
        input.position = 100;
        assertEquals(SearchResult.TOO_LOW, seeker.seek(input, 1000).type);
        input = new PeekableInput(stream);
        input.position = 200;
        // From offset 200, frame 2 begins at sample 8192, and target 13000 comes back as sample
        // 12000, the last value given to StreamInfo.
        assertEquals(12000, seeker.seek(input, 13000).sample);
    }
}
