/*
 * Robolectric tests for a spread of AppHelpers members: key-parameter parsing from a serialized
 * template, small service answers, handler cleanup, a Parcel field writer, shingle and
 * bounded-queue helpers, file-provider installation, file-mode formatting and assorted
 * conversions. Most helpers are static members of AppHelpers.Companion, reached through H, and a
 * few are instance methods on new AppHelpers(). Tests that touch static registries or flags clear
 * or restore them, so later tests start from a known state.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.system.OsConstants;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import attributes.FileModeBit;
import attributes.ModeAttributes;
import coroutines.StateBox;
import filesystem.FileSystemProvider;
import filesystem.ProviderRegistry;
import files.filesexplorer.filesmanager.files.provider.remote.ParcelableObject;
import files.filesexplorer.filesmanager.files.provider.root.RootProcessState;
import outcome.Outcome;
import registry.AttributeRegistry;
import suppliers.MemoizedSource;
import suppliers.NonSerializableMemoizedSource;
import suppliers.ValueSource;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.PriorityQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {
    private static final AppHelpers.Companion H = AppHelpers.Companion;
    /**
     * The only type URL the parser accepts, since any other URL is refused.
     */
    private static final String URL = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";

    private static ProtoKeyParameters template(String url, int version, int prefix) {
        // The version argument becomes the final byte, and every other byte is fixed.
        byte[] format = {0x0a, 0x06, 0x0a, 0x02, 0x08, 0x10, 0x10, 0x20,
                0x12, 0x0a, 0x0a, 0x04, 0x08, 0x03, 0x10, 0x10, 0x10, 0x20, 0x18, (byte) version};
        return new ProtoKeyParameters(new ProtoKeyParameters.Template(url, format, prefix));
    }

    @Test
    public void parseParametersBuildsAesCtrHmacParameters() throws Exception {
        // Prefix value 3 is expected to give the NO_PREFIX variant.
        AesCtrHmacParameters p = (AesCtrHmacParameters) new AppHelpers().parseParameters(template(URL, 0, 3));
        assertEquals(32, p.aesKeySizeBytes);
        assertEquals(32, p.hmacKeySizeBytes);
        assertEquals(16, p.ivSizeBytes);
        assertEquals(16, p.tagSizeBytes);
        assertEquals(AesCtrHmacParameters.HashType.SHA256, p.hashType);
        assertEquals(AesCtrHmacParameters.Variant.NO_PREFIX, p.variant);
    }

    @Test
    public void parseParametersRefusesBadInput() {
        AppHelpers h = new AppHelpers();
        // A wrong URL fails as an argument error, while a version byte of 1 fails as a security
        // error.
        assertThrows(IllegalArgumentException.class, () -> h.parseParameters(template("type.example/Other", 0, 1)));
        assertThrows(GeneralSecurityException.class, () -> h.parseParameters(template(URL, 1, 1)));
        // Three bytes end mid-message, and the parse failure surfaces as a
        // GeneralSecurityException whose cause is a zzgwy.
        ProtoKeyParameters truncated = new ProtoKeyParameters(
                new ProtoKeyParameters.Template(URL, new byte[]{0x0a, 0x06, 0x0a}, 1));
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> h.parseParameters(truncated));
        assertTrue(e.getCause() instanceof com.google.android.gms.internal.ads.zzgwy);
    }

    @Test
    public void serviceAnswers() throws Exception {
        AppHelpers h = new AppHelpers();
        // get answers FALSE, and the logging and reporting calls only need to return without
        // throwing.
        assertEquals(Boolean.FALSE, h.get());
        h.logEvent(new Bundle());
        h.reportSampled(new RuntimeException(), "k", 0.5f);
        h.reportError("k", new RuntimeException());
        // millis must track the wall clock to within one second.
        assertTrue(Math.abs(h.millis() - System.currentTimeMillis()) < 1000);
        KeyMaterial key = new KeyMaterial(new byte[16]);
        // createPrimitive keeps the very same KeyMaterial instance, and any other argument type,
        // such as an AppHelpers, throws ClassCastException.
        assertSame(key, ((KeyPrimitive) h.createPrimitive(key)).key);
        assertThrows(ClassCastException.class, () -> h.createPrimitive(new AppHelpers()));
    }

    @Test
    public void onResultUnregistersEachHandlerThenClears() {
        List<String> removed = new ArrayList<>();
        // The session's remover records each event name it is asked to unregister.
        ScriptSessionImpl session = new ScriptSessionImpl((event, handler) -> removed.add(event));
        EventHandler handler = new EventHandler() {
        };
        session.handlers.add(new AbstractMap.SimpleEntry<>("click", handler));
        session.handlers.add(new AbstractMap.SimpleEntry<>("load", handler));
        new AppHelpers().onResult(session);
        // Sorted because the order in which onResult removes handlers is not asserted.
        Collections.sort(removed);
        assertEquals(Arrays.asList("click", "load"), removed);
        // Each handler is removed through the session first, and the list is cleared afterwards.
        assertTrue(session.handlers.isEmpty());
    }

    @Test
    public void parcelWritersWriteHeadersAndSizes() {
        Parcel p = Parcel.obtain();
        H.writeIntField(p, 2, 7);
        H.writeLongField(p, 3, 9L);
        H.writeBoolean(p, 4, true);
        // A null string writes nothing, so the next header read belongs to "ab".
        H.writeString(p, 5, null);
        H.writeString(p, 5, "ab");
        H.writeParcelableArray(p, 6, new ParcelableObject[]{null, new ParcelableObject(1)}, 0);
        H.writeParcelableList(p, 7, Arrays.asList(new ParcelableObject("x")));
        H.writeParcelable(p, 8, new ParcelableObject(2), 0);
        H.writeBundle(p, 9, new Bundle());
        H.writeByteArray(p, 10, new byte[3]);
        H.writeBinder(p, 11, new Binder());
        H.writeStringArray(p, 12, new String[]{"a"});
        H.writeStringList(p, 13, Arrays.asList("a", "b"));
        H.writeBundle(p, 14, null);
        p.setDataPosition(0);
        // A fixed-size field has one header int with the size in the high 16 bits and the field id
        // in the low 16, so 0x00040002 is 4 bytes of field 2 and 0x00080003 is 8 bytes of field 3.
        // A boolean is written as a 4-byte int.
        assertEquals(0x00040002, p.readInt());
        assertEquals(7, p.readInt());
        assertEquals(0x00080003, p.readInt());
        assertEquals(9L, p.readLong());
        assertEquals(0x00040004, p.readInt());
        assertEquals(1, p.readInt());
        // A variable-size field has 0xFFFF in the high half, followed by a separate size int that
        // counts the bytes after it.
        assertEquals(0xFFFF0005, p.readInt());
        int size = p.readInt();
        int start = p.dataPosition();
        assertEquals("ab", p.readString());
        assertEquals(size, p.dataPosition() - start);
        assertEquals(0xFFFF0006, p.readInt());
        size = p.readInt();
        start = p.dataPosition();
        // An array payload holds the element count, then for each element either 0 for null or a
        // size int followed by the element's data.
        assertEquals(2, p.readInt());
        assertEquals(0, p.readInt());
        int elementSize = p.readInt();
        int elementStart = p.dataPosition();
        assertEquals(1, ParcelableObject.CREATOR.createFromParcel(p).value);
        assertEquals(elementSize, p.dataPosition() - elementStart);
        assertEquals(size, p.dataPosition() - start);
        // Fields 7 to 13 all use the variable header, and skipping each by its size checks that
        // the sizes line up.
        for (int field = 7; field <= 13; field++) {
            assertEquals(0xFFFF0000 | field, p.readInt());
            size = p.readInt();
            p.setDataPosition(p.dataPosition() + size);
        }
        // The null bundle for field 14 writes nothing, so the parcel ends right after field 13.
        assertEquals(0, p.dataAvail());
        p.recycle();
    }

    @Test
    public void shinglesAndBoundedQueue() {
        // Joins n tokens from start with single spaces, so index 1 with 2 tokens gives "b c", and
        // too few tokens give an empty string.
        assertEquals("b c", H.buildShingle(new String[]{"a", "b", "c", "d"}, 1, 2));
        assertEquals("", H.buildShingle(new String[]{"a"}, 0, 2));
        PriorityQueue<TermHash> pq = new PriorityQueue<>();
        // Capacity is 2, and the head is the smallest hash kept.
        H.offerBounded(2, 5L, "d", 1, pq);
        H.offerBounded(2, 5L, "d", 1, pq);
        H.offerBounded(2, 6L, "d", 2, pq);
        assertEquals(2, pq.size());
        // Hash 1 is below the head's hash 5 and is turned away, so term 1 stays at the head.
        H.offerBounded(2, 1L, "d", 3, pq);
        assertEquals(1, pq.peek().term);
        // Hash 7 evicts the head, which leaves hashes 6 and 7 with term 2 now at the head.
        H.offerBounded(2, 7L, "d", 3, pq);
        assertEquals(2, pq.peek().term);
        assertEquals(2, pq.size());
    }

    @Test
    public void installDefaultFileProviderInstallsInOrder() {
        // The registries are static, and clearing them makes the installed order and the
        // repeat-install check deterministic.
        ProviderRegistry.installedProviders.clear();
        AttributeRegistry.views.clear();
        H.installDefaultFileProvider();
        List<String> schemes = new ArrayList<>();
        for (FileSystemProvider p : ProviderRegistry.installedProviders) {
            schemes.add(p.getScheme());
        }
        // Providers are installed in exactly this order, and ModeAttributes is the only attribute
        // view registered.
        assertEquals(Arrays.asList("file", "archive", "content", "document", "ftp", "ftps", "ftpes", "sftp", "smb"), schemes);
        assertEquals(Collections.singletonList(ModeAttributes.instance), AttributeRegistry.views);
        // A second install without clearing throws an Error.
        assertThrows(Error.class, H::installDefaultFileProvider);

        ProviderRegistry.installedProviders.clear();
        // In the root process only two providers are installed, the second being archive. The flag
        // is restored in finally so that other tests see a normal process.
        RootProcessState.isRoot = true;
        try {
            H.installDefaultFileProvider();
        } finally {
            RootProcessState.isRoot = false;
        }
        assertEquals(2, ProviderRegistry.installedProviders.size());
        assertEquals("archive", ProviderRegistry.installedProviders.get(1).getScheme());
    }

    @Test
    public void fileModes() {
        EnumSet<FileModeBit> bits = EnumSet.of(FileModeBit.OWNER_READ, FileModeBit.OWNER_WRITE,
                FileModeBit.SET_USER_ID, FileModeBit.GROUP_READ);
        // Set-user-id without owner execute shows as a capital S in the owner execute slot.
        assertEquals("rwSr-----", H.toModeString(bits));
        assertEquals(OsConstants.S_IRUSR | OsConstants.S_IWUSR | OsConstants.S_ISUID | OsConstants.S_IRGRP,
                H.getModeBits(bits));
        EnumSet<FileModeBit> all = EnumSet.allOf(FileModeBit.class);
        // With every bit set, the execute slots show s, s and t, and the numeric mode is 07777.
        assertEquals("rwsrwsrwt", H.toModeString(all));
        assertEquals(07777, H.getModeBits(all));
    }

    @Test
    public void smallHelpers() {
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        FrameLayout content = new FrameLayout(dialog.getContext());
        content.setId(42);
        dialog.setContentView(content);
        // Finds the view by id in the dialog's content, and a missing id throws instead of
        // returning null.
        assertSame(content, AppHelpers.requireViewByIdCompat(dialog, 42));
        assertThrows(IllegalArgumentException.class, () -> AppHelpers.requireViewByIdCompat(dialog, 43));

        ValueSource plain = () -> "v";
        ValueSource serializable = (ValueSource & Serializable) () -> "v";
        // A plain lambda gets the non-serializable memoizer, an intersection-cast Serializable
        // lambda gets the serializable one, and an existing memoizer is returned as is.
        assertTrue(H.ensureSerializable(plain) instanceof NonSerializableMemoizedSource);
        ValueSource memo = H.ensureSerializable(serializable);
        assertTrue(memo instanceof MemoizedSource);
        assertSame(memo, H.ensureSerializable(memo));

        IllegalStateException boom = new IllegalStateException();
        Outcome.Failure failure = H.wrapException(boom);
        // throwIfFailure rethrows the very exception wrapped in the Failure, and any other value
        // passes without effect.
        assertSame(boom, assertThrows(IllegalStateException.class, () -> H.throwIfFailure(failure)));
        H.throwIfFailure("ok");

        assertEquals("p", H.getParcelableObject("p").value);
        assertEquals(Collections.singletonMap("k", 1), H.getFirstEntryAsMap(Collections.singletonMap("k", 1)));
        // getResult unwraps a StateBox that holds a value, returns an empty box itself, and passes
        // other objects through.
        assertEquals("s", H.getResult(new StateBox("s")));
        StateBox empty = new StateBox(null);
        assertSame(empty, H.getResult(empty));
        assertEquals("x", H.getResult("x"));
        // Uses decimal units, so 1000 bytes is 1.00 kB.
        assertEquals("1.00 kB", H.toFileSizeString(1000L, RuntimeEnvironment.getApplication()));

        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0);
        event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        // A touchscreen event belongs to the pointer class but not to the mouse source.
        assertTrue(AppHelpers.isFromSource(event, android.view.InputDevice.SOURCE_CLASS_POINTER));
        assertFalse(AppHelpers.isFromSource(event, android.view.InputDevice.SOURCE_MOUSE));

        ListenerHost host = new ListenerHost() {
        };
        ListenerTarget target = new ListenerTarget() {
        };
        assertSame(target, ((ListenerPair) H.createSingletonIfEnabled(host, target).iterator().next()).target);
        // With the flag off the result is empty, and the finally block restores the flag for other
        // tests.
        AdsFlags.singletonEnabled.value = false;
        try {
            assertTrue(H.createSingletonIfEnabled(host, target).isEmpty());
        } finally {
            AdsFlags.singletonEnabled.value = true;
        }

        // codeForIndex(13) gives 14 and shortCodeForIndex(6) gives 7, while -1 and 7 fall outside
        // their ranges and give 0.
        assertEquals(Arrays.asList(14, 0, 7, 0), Arrays.asList(H.codeForIndex(13), H.codeForIndex(-1),
                H.shortCodeForIndex(6), H.shortCodeForIndex(7)));
        assertEquals("EMPTY_URL WRONG_EXP_SETUP", H.cctStatusName(7) + " " + H.cctStatusName(1));
        // 12 maps to 17 and 2 maps to 3, a negative count comes back unchanged, and 2^30 is capped
        // at Integer.MAX_VALUE.
        assertEquals(Arrays.asList(17, 3, -5, Integer.MAX_VALUE), Arrays.asList(H.mapCapacity(12), H.mapCapacity(2),
                H.mapCapacity(-5), H.mapCapacity(1 << 30)));
    }
}
