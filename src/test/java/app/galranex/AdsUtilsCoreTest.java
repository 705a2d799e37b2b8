/*
 * Tests the AdsUtils helpers with concrete inputs: AES-EAX key parsing, executor wrapping, ASCII
 * text helpers, undelivered-element error handling, scale factors, file copying with options,
 * P-224 field arithmetic, result recovery and flag-based version choice. The file tests compare
 * results against java.nio.file on a TemporaryFolder. The field tests compare AdsUtils against
 * BigInteger modulo P, with 224-bit values converted to and from seven 32-bit words. The version
 * test writes shared flags and clears them again in a finally block.
 */
package app.galranex;

import static org.junit.Assert.*;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileTime;
import java.security.GeneralSecurityException;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.bouncycastle.math.raw.Nat224;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.core.AesCtrHmacParameters;
import app.core.AesEaxKeyBuilder;
import app.core.FutureAwareExecutor;
import app.core.Flags;
import app.core.AdVersion;
import app.core.PendingFuture;
import app.core.ProtoKeySerialization;
import app.core.TaskExecutors;
import coroutineutil.FailedResult;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.UndeliveredElementException;
import outcome.Outcome;
import settings.FlagSettings;
import util.Extensions;

public class AdsUtilsCoreTest {
    private static final String EAX_URL = "type.googleapis.com/google.crypto.tink.AesEaxKey";
    /**
     * P = 2^224 − 2^96 + 1, the P-224 field prime; every field result is checked modulo this
     * value.
     */
    private static final BigInteger P = BigInteger.ONE.shiftLeft(224).subtract(BigInteger.ONE.shiftLeft(96)).add(BigInteger.ONE);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Path path(String name) {
        return tmp.getRoot().toPath().resolve(name);
    }

    /**
     * Writes the version, the IV size and the key size into fixed tag bytes, followed by keySize
     * key bytes 0, 1, …, keySize−1, so any key byte can be predicted.
     */
    private static byte[] eaxKeyProto(int version, int ivSize, int keySize) {
        byte[] proto = new byte[8 + keySize];
        byte[] head = {0x08, (byte) version, 0x12, 0x02, 0x08, (byte) ivSize, 0x1a, (byte) keySize};
        System.arraycopy(head, 0, proto, 0, 8);
        for (int i = 0; i < keySize; i++) {
            proto[8 + i] = (byte) i;
        }
        return proto;
    }

    @Test
    public void parseAesEaxKey() throws Exception {
        AesEaxKeyBuilder.Key key = (AesEaxKeyBuilder.Key) new AdsUtils().parseAesEaxKey(
                new ProtoKeySerialization(EAX_URL, eaxKeyProto(0, 16, 32), 1, 7));
        assertEquals(32, key.parameters.keySizeBytes);
        assertEquals(16, key.parameters.ivSizeBytes);
        assertEquals(AesCtrHmacParameters.Variant.TINK, key.parameters.variant);
        // Key byte 31 is 31 because the builder fills position i with i.
        assertEquals(31, key.keyBytes[31]);
        // The serialization's last argument, 7, becomes the key's id requirement.
        assertEquals(Integer.valueOf(7), key.idRequirement);
    }

    @Test
    public void parseAesEaxKeyRefusesBadInput() {
        AdsUtils utils = new AdsUtils();
        // A wrong type URL gives IllegalArgumentException; a nonzero version, unparseable bytes or
        // a 12-byte key give GeneralSecurityException.
        assertThrows(IllegalArgumentException.class, () -> utils.parseAesEaxKey(
                new ProtoKeySerialization("type.googleapis.com/other", eaxKeyProto(0, 16, 16), 3, null)));
        assertThrows(GeneralSecurityException.class, () -> utils.parseAesEaxKey(
                new ProtoKeySerialization(EAX_URL, eaxKeyProto(1, 16, 16), 3, null)));
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> utils.parseAesEaxKey(
                new ProtoKeySerialization(EAX_URL, new byte[] {0x1a, 0x10, 1}, 3, null)));
        assertEquals("Parsing AesEaxcKey failed", e.getMessage());
        assertThrows(GeneralSecurityException.class, () -> utils.parseAesEaxKey(
                new ProtoKeySerialization(EAX_URL, eaxKeyProto(0, 16, 12), 3, null)));
    }

    @Test
    public void wrapExecutor() {
        PendingFuture future = new PendingFuture();
        // The default executor comes back unwrapped; any other executor is wrapped so that a
        // rejected task fails the future and nothing is thrown.
        assertSame(TaskExecutors.DEFAULT, AdsUtils.wrapExecutor(TaskExecutors.DEFAULT, future));
        Executor wrapped = AdsUtils.wrapExecutor(r -> {
            throw new RejectedExecutionException("full");
        }, future);
        assertTrue(wrapped instanceof FutureAwareExecutor);
        // The rejection from the inner executor does not reach the caller; it completes the future
        // exceptionally.
        wrapped.execute(() -> { });
        assertTrue(future.isCompletedExceptionally());
    }

    @Test
    public void text() {
        assertTrue(AdsUtils.equalsIgnoreAsciiCase("Hello-1", "hELLO-1"));
        // '@' and '`' differ by the same 0x20 bit as a case pair, but they are not letters, so
        // they are not treated as equal; strings of different lengths are never equal.
        assertFalse(AdsUtils.equalsIgnoreAsciiCase("@", "`"));
        assertFalse(AdsUtils.equalsIgnoreAsciiCase("ab", "abc"));
        String upper = "ABC";
        // A string with nothing to change is returned as the same object.
        assertSame(upper, AdsUtils.toUpperAscii(upper));
        // Only ASCII letters change case; Ä and ä stay as they are.
        assertEquals("XAÄ1", AdsUtils.toUpperAscii("xaÄ1"));
        assertEquals("xaä1", AdsUtils.toLowerAscii("XAä1"));
        // Each byte is written as two lowercase hex digits, and the bytes are separated by spaces;
        // −1 becomes ff.
        assertEquals("0a ff", AdsUtils.toHexString(new byte[] {0x0a, -1}));
    }

    @Test
    public void undeliveredElements() {
        RuntimeException boom = new RuntimeException("boom");
        callback.Callback<Object, Object> failing = v -> {
            throw boom;
        };
        // A handler that returns normally produces null, meaning there is no error to report.
        assertNull(AdsUtils.callUndeliveredHandler(v -> null, "x", null));
        UndeliveredElementException fresh = AdsUtils.callUndeliveredHandler(failing, "x", null);
        assertSame(boom, fresh.getCause());
        assertEquals("Exception in undelivered element handler for x", fresh.getMessage());
        UndeliveredElementException pending = new UndeliveredElementException("pending", new Error());
        // When an exception is already pending, the new failure is added to it as suppressed and
        // the same object is returned; no new exception is made.
        assertSame(pending, AdsUtils.callUndeliveredHandler(failing, "x", pending));
        assertSame(boom, pending.getSuppressed()[0]);

        Throwable[] handled = {null};
        // The wrapped failure goes to the context's exception handler, which is why handled[0]'s
        // cause is boom.
        AdsUtils.reportUndeliveredElement(failing, "y",
                CoroutineExceptionHandlerKt.CoroutineExceptionHandler((ctx, e) -> {
                    handled[0] = e;
                    return kotlin.Unit.INSTANCE;
                }));
        assertSame(boom, handled[0].getCause());
    }

    @Test
    public void computeScaleFactor() {
        // With 100×50 and 200×200 the ratios are 200/100 = 2 and 200/50 = 4; mode 1 takes the
        // larger, 4, and mode 2 the smaller, 2; any other mode throws.
        assertEquals(4.0, AdsUtils.computeScaleFactor(100, 50, 200, 200, 1), 0);
        assertEquals(2.0, AdsUtils.computeScaleFactor(100, 50, 200, 200, 2), 0);
        assertThrows(kotlin.NoWhenBranchMatchedException.class, () -> AdsUtils.computeScaleFactor(1, 1, 1, 1, 3));
    }

    @Test
    public void copyFileWithOptions() throws IOException {
        Path source = Files.write(path("a"), new byte[20000]);
        Files.setLastModifiedTime(source, FileTime.fromMillis(1_000_000_000L));
        Path target = path("b");
        long[] progress = {0};
        // The progress callback is given the byte counts as the copy runs, and they add up to the
        // full 20000 bytes.
        AdsUtils.copyFileWithOptions(source, target, new Extensions.Progress(0, n -> progress[0] += n));
        assertEquals(20000, Files.size(target));
        assertEquals(20000, progress[0]);
        // The modification time is copied even though COPY_ATTRIBUTES was not passed.
        assertEquals(1_000_000_000L, Files.getLastModifiedTime(target).toMillis());

        // Without REPLACE_EXISTING an existing target is refused with the java8.nio
        // FileAlreadyExistsException.
        assertThrows(java8.nio.file.FileAlreadyExistsException.class, () -> AdsUtils.copyFileWithOptions(source, target));
        Files.write(source, new byte[3]);
        AdsUtils.copyFileWithOptions(source, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        assertEquals(3, Files.size(target));

        Path dir = Files.createDirectory(path("d"));
        Files.write(dir.resolve("inner"), new byte[1]);
        Path dirCopy = path("e");
        // Copying a directory creates an empty directory; its contents are not copied.
        AdsUtils.copyFileWithOptions(dir, dirCopy);
        assertTrue(Files.isDirectory(dirCopy) && !Files.exists(dirCopy.resolve("inner")));

        Files.setLastModifiedTime(source, FileTime.fromMillis(1_000_000_000L));
        Path link = Files.createSymbolicLink(path("l"), Paths.get("a"));
        Path linkCopy = path("m");
        // With NOFOLLOW_LINKS the link itself is copied, so the copy points to the same relative
        // path "a".
        AdsUtils.copyFileWithOptions(link, linkCopy, LinkOption.NOFOLLOW_LINKS);
        assertEquals(Paths.get("a"), Files.readSymbolicLink(linkCopy));
        // The link's times go to the copy, not to the file that both point to.
        assertEquals(1_000_000_000L, Files.getLastModifiedTime(source).toMillis());
    }

    @Test
    public void copyFileWithOptionsRefusesAndCleansUp() {
        Path target = path("t");
        // ATOMIC_MOVE is refused as an unsupported copy option.
        assertThrows(UnsupportedOperationException.class,
                () -> AdsUtils.copyFileWithOptions(target, target, StandardCopyOption.ATOMIC_MOVE));
        assertThrows(IOException.class, () -> AdsUtils.copyFileWithOptions(Paths.get("/dev/null"), target));
        // An exception thrown by the progress callback reaches the caller, and the assertion below
        // shows that the partly written target has been removed.
        assertThrows(IllegalStateException.class, () -> AdsUtils.copyFileWithOptions(
                Files.write(path("s"), new byte[10]), target,
                new Extensions.Progress(0, n -> {
                    throw new IllegalStateException("stop");
                })));
        assertFalse(Files.exists(target));
    }

    // Field elements as seven little-endian 32-bit words.
    private static int[] words(BigInteger v) {
        int[] w = new int[7];
        for (int i = 0; i < 7; i++) {
            // intValue keeps the low 32 bits after the shift, which gives word i of the value.
            w[i] = v.shiftRight(32 * i).intValue();
        }
        return w;
    }

    private static BigInteger value(int[] w) {
        BigInteger v = BigInteger.ZERO;
        for (int i = w.length - 1; i >= 0; i--) {
            // Masking with 0xffffffffL reads each word as unsigned, so a word with the top bit set
            // does not make the sum negative.
            v = v.shiftLeft(32).add(BigInteger.valueOf(w[i] & 0xffffffffL));
        }
        return v;
    }

    @Test
    public void p224Field() {
        // A fixed seed makes the 200 rounds the same on every run; in round 0, b = 0 tests each
        // operation with a zero operand.
        Random random = new Random(224);
        for (int n = 0; n < 200; n++) {
            BigInteger a = new BigInteger(224, random).mod(P);
            BigInteger b = n == 0 ? BigInteger.ZERO : new BigInteger(224, random).mod(P);
            int[] z = new int[7];
            // This call is checked against (a + b) mod P, and squareModP below against a × b mod
            // P.
            AdsUtils.conditionalReduce(words(a), words(b), z);
            assertEquals(a.add(b).mod(P), value(z));
            AdsUtils.squareModP(words(a), words(b), z);
            assertEquals(a.multiply(b).mod(P), value(z));
            int[] wide = new int[14];
            Nat224.mul(words(a), words(b), wide);
            // Reduces the 14-word product from Nat224.mul back to seven words holding a × b mod P.
            AdsUtils.reduceWide(wide, z);
            assertEquals(a.multiply(b).mod(P), value(z));
            AdsUtils.squareIntoModP(words(b), z);
            assertEquals(b.multiply(b).mod(P), value(z));
            AdsUtils.negateModP(words(b), z);
            assertEquals(b.negate().mod(P), value(z));
            AdsUtils.subtractModP(words(a), words(b), z);
            assertEquals(a.subtract(b).mod(P), value(z));
            z = words(a);
            int small = random.nextInt();
            // The expected result is a + small × 2^224 mod P, with small taken as an unsigned
            // 32-bit word.
            AdsUtils.subtractSmall(z, small);
            assertEquals(a.add(BigInteger.valueOf(small & 0xffffffffL).shiftLeft(224)).mod(P), value(z));
            // a >> 128 is below 2^96, so high ≤ 2^224 still fits in seven words while being at
            // least P, which makes the call reduce it to a >> 128.
            BigInteger high = P.add(a.shiftRight(128));
            z = words(high);
            AdsUtils.addOneModP(z);
            assertEquals(high.mod(P), value(z));
        }
    }

    @Test
    public void recoverResultAndSelectAdVersion() {
        Error e = new Error();
        // A FailedResult becomes an Outcome.Failure that carries the same error; any other value
        // is returned as it is.
        assertSame(e, ((Outcome.Failure) AdsUtils.recoverResult(new FailedResult(e))).exception);
        assertEquals("ok", AdsUtils.recoverResult("ok"));

        FlagSettings.Values flags = FlagSettings.INSTANCE.values;
        try {
            // Primary takes precedence over secondary, and fallback is used only when neither flag
            // is set.
            assertEquals(AdVersion.FALLBACK, AdsUtils.selectAdVersion());
            flags.put(Flags.SECONDARY_VERSION_FLAG, true);
            assertEquals(AdVersion.SECONDARY, AdsUtils.selectAdVersion());
            flags.put(Flags.PRIMARY_VERSION_FLAG, true);
            assertEquals(AdVersion.PRIMARY, AdsUtils.selectAdVersion());
        } finally {
            // Clears both flags even if an assertion fails, so the shared FlagSettings is back at
            // its defaults for other tests.
            flags.put(Flags.PRIMARY_VERSION_FLAG, null);
            flags.put(Flags.SECONDARY_VERSION_FLAG, null);
        }
    }
}
