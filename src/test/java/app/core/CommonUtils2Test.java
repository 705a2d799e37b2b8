/*
 * Robolectric tests for the static helpers in CommonUtils2, grouped by topic: binder setup through
 * a faked system-service cache, stack-trace trimming, key-template parsing, media codec strings,
 * byte order and escaping, theme colours, fragment and intent arguments, X.500 name formatting and
 * comparison, URI checks, file channels over descriptors, the root-access policy and coroutine
 * creation. Each test builds its own inputs and checks only the values the helper returns or the
 * state it leaves behind. Tests that change process-wide state, such as the service cache, Shizuku
 * fields, the root strategy setting or RootSupport.disabled, either overwrite it again before they
 * end or put it back in a finally block.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.google.protobuf.ByteString;

import androidx.fragment.app.Fragment;

import files.filesexplorer.filesmanager.fileexplorer.filemanager.R;
import files.filesexplorer.filesmanager.files.provider.archive.ArchivePath;
import files.filesexplorer.filesmanager.files.provider.document.DocumentPath;
import files.filesexplorer.filesmanager.files.provider.root.RootStrategy;
import files.filesexplorer.filesmanager.files.provider.root.RootSupport;
import files.filesexplorer.filesmanager.files.util.ParcelableArgs;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.NonWritableChannelException;
import java.security.GeneralSecurityException;
import java.util.Hashtable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ClassReference;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.DLSet;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rikka.shizuku.Shizuku;
import rikka.shizuku.SystemServiceHelper;

import settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class CommonUtils2Test {
    /**
     * Shared class reference handed to the helpers whose first parameter is a ClassReference.
     */
    private static final ClassReference REF = new ClassReference(Object.class);

    @Test
    public void bindActivityManager() {
        // The binder the fake activity service hands back; identity is checked against
        // Shizuku.binder after the call.
        IBinder server = new Binder();
        // Replacing the cached "activity" service makes bindActivityManager talk to this
        // in-process fake instead of a system service.
        SystemServiceHelper.SYSTEM_SERVICE_CACHE.put("activity", new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The fake answers only if the request carries the expected interface token and
                // this exact transaction code, so any change to the call's wire format fails here.
                data.enforceInterface("android.app.IActivityManager");
                assertEquals(1599296841, code);
                // The reply must start with the no-exception header before the binder, since that
                // is the order in which a reply parcel is read back.
                reply.writeNoException();
                reply.writeStrongBinder(server);
                return true;
            }
        });
        // On a good reply the helper sets the ready flag and stores both the returned binder and
        // the package name on Shizuku.
        CommonUtils2.bindActivityManager("pkg");
        assertTrue(CommonUtils2.activityManagerReady);
        assertSame(server, Shizuku.binder);
        assertEquals("pkg", Shizuku.packageName);

        // The second fake fails every transaction, so the call below must swallow the
        // SecurityException and clear the ready flag rather than throw.
        SystemServiceHelper.SYSTEM_SERVICE_CACHE.put("activity", new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                throw new SecurityException("denied");
            }
        });
        CommonUtils2.bindActivityManager("pkg");
        assertFalse(CommonUtils2.activityManagerReady);
    }

    @Test
    public void pathKinds() {
        assertTrue(CommonUtils2.isDocumentPath(new DocumentPath()));
        assertFalse(CommonUtils2.isDocumentPath(new ArchivePath()));
        assertTrue(CommonUtils2.isArchivePath(new ArchivePath()));
        assertFalse(CommonUtils2.isArchivePath(new DocumentPath()));
    }

    @Test
    public void stackTracesKeepTenCopiesOfARepeatedRun() {
        StackTraceElement a = new StackTraceElement("C", "a", "F", 1);
        StackTraceElement b = new StackTraceElement("C", "b", "F", 2);
        StackTraceElement c = new StackTraceElement("C", "c", "F", 3);
        StackTraceElement[] frames = new StackTraceElement[25];
        for (int i = 0; i < 24; i++) {
            frames[i] = i % 2 == 0 ? a : b;
        }
        frames[24] = c;
        // Ten copies of the run are kept (20 frames) plus c, so the result has 21 frames, ending b
        // then c.
        StackTraceElement[] trimmed = CommonUtils2.DEFAULT.getTrimmedStackTrace(frames);
        assertEquals(21, trimmed.length);
        assertSame(b, trimmed[19]);
        assertSame(c, trimmed[20]);
        StackTraceElement[] few = {a, b, a, b, c};
        // With only two copies nothing is dropped, and the same array object comes back rather
        // than a copy.
        assertSame(few, CommonUtils2.DEFAULT.getTrimmedStackTrace(few));
    }

    /**
     * Wraps a type URL, serialized key value and output-prefix number, unchanged, into the
     * parameters object that parseParameters reads.
     */
    private static ProtoKeyParameters template(String url, byte[] value, int prefix) {
        return new ProtoKeyParameters(new ProtoKeyParameters.Template(url, value, prefix));
    }

    @Test
    public void aesCmacParameters() throws Exception {
        String url = "type.googleapis.com/google.crypto.tink.AesCmacKey";
        // key_size 32, params { tag_size 16 }
        AesCmacParameters params = (AesCmacParameters) CommonUtils2.DEFAULT.parseParameters(
                template(url, new byte[]{0x08, 0x20, 0x12, 0x02, 0x08, 0x10}, 1));
        assertEquals(32, params.keySize);
        assertEquals(16, params.tagSize);
        // Prefix number 1 maps to the TINK variant.
        assertEquals(CmacVariant.TINK, params.variant);

        // A type URL that parseParameters does not handle is rejected with
        // IllegalArgumentException, before the value is looked at.
        assertThrows(IllegalArgumentException.class,
                () -> CommonUtils2.DEFAULT.parseParameters(template("type.googleapis.com/x", new byte[0], 1)));
        // A value holding only a field tag with no field body fails to parse; the failure surfaces
        // as GeneralSecurityException whose cause is a zzgwy.
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> CommonUtils2.DEFAULT.parseParameters(template(url, new byte[]{0x08}, 1)));
        assertTrue(e.getCause() instanceof com.google.android.gms.internal.ads.zzgwy);
        // An empty value with prefix number 0 is also rejected with GeneralSecurityException.
        assertThrows(GeneralSecurityException.class,
                () -> CommonUtils2.DEFAULT.parseParameters(template(url, new byte[0], 0)));
    }

    @Test
    public void mediaHelpers() {
        // The (first, second) pairs (1, 3), (0, 4) and (2, 0) yield 176, 192 and 192, while (3, 0)
        // and (0, 38) answer -1 as out of range.
        assertEquals(176, CommonUtils2.computeOpusFrameSamples(1, 3));
        assertEquals(192, CommonUtils2.computeOpusFrameSamples(0, 4));
        assertEquals(192, CommonUtils2.computeOpusFrameSamples(2, 0));
        assertEquals(-1, CommonUtils2.computeOpusFrameSamples(3, 0));
        assertEquals(-1, CommonUtils2.computeOpusFrameSamples(0, 38));
        // Each number is written as two hex digits: 100 is 64, 0 is 00 and 40 is 28, giving
        // avc1.640028.
        assertEquals("avc1.640028", CommonUtils2.buildAvcCodecString(100, 0, 40));
        // A first argument of 1 adds the prefix A and 0 adds none; true picks H over L before the
        // level; the int array is written as hex bytes with trailing zero bytes dropped, so {0xB0,
        // 0, ...} gives .B0 and all zeros add nothing.
        assertEquals("hvc1.A6.4.L93.B0",
                CommonUtils2.buildHevcCodecString(1, false, 6, 4, new int[]{0xB0, 0, 0, 0, 0, 0}, 93));
        assertEquals("hvc1.6.4.H120",
                CommonUtils2.buildHevcCodecString(0, true, 6, 4, new int[6], 120));
        assertArrayEquals(new int[]{1, 2, 1001, 0}, new int[]{CommonUtils2.toFrameFlag(0),
                CommonUtils2.toFrameFlag(1), CommonUtils2.toFrameFlag(1000), CommonUtils2.toFrameFlag(7)});
        // new String makes a distinct instance, so the check must compare content rather than
        // identity; null yields false instead of throwing.
        assertTrue(CommonUtils2.isOpusMimeType(new String("audio/opus")));
        assertFalse(CommonUtils2.isOpusMimeType(null));
        // An input of 2082844800 seconds maps to epoch millisecond 0, so the helper counts seconds
        // from a base that lies that many seconds before the Unix epoch.
        assertEquals(0L, CommonUtils2.dateFromMacTime(2082844800L).getTime());
    }

    @Test
    public void bytes() {
        byte[] be = new byte[4];
        // Big-endian: the most significant byte 0x12 lands at index 0.
        CommonUtils2.writeIntBE(be, 0x12345678);
        assertArrayEquals(new byte[]{0x12, 0x34, 0x56, 0x78}, be);
        // Without an offset, readShortBE returns 0x5678 here, taken from bytes 2 and 3.
        assertEquals(0x5678, CommonUtils2.readShortBE(be));
        byte[] le = new byte[6];
        // Written at offset 2, the int fills indices 2 to 5, least significant byte first; its top
        // bit is set, so the round trip must keep the negative int intact.
        CommonUtils2.writeIntLE(le, 0x80010203, 2);
        assertEquals(0x80010203, CommonUtils2.readIntLE(le, 2));
        // The low two bytes at offset 2 hold 0x0203.
        assertEquals((short) 0x0203, CommonUtils2.readShortLE(le, 2));
        // Printable bytes stay as they are, the quote and newline get backslash escapes, and bytes
        // 0 and 0xFF become three-digit octal \000 and \377; the Java literal doubles every
        // backslash.
        assertEquals("a\\\"\\n\\000\\377",
                CommonUtils2.escapeBytes(ByteString.copyFrom(new byte[]{'a', '"', '\n', 0, -1})));
        assertTrue(CommonUtils2.equalsNullable(null, null));
        assertFalse(CommonUtils2.equalsNullable("a", null));
        // The test passes only if closeQuietly swallows the IOException thrown on close.
        CommonUtils2.closeQuietly(() -> {
            throw new java.io.IOException("close failed");
        });
    }

    @Test
    public void colours() {
        Activity activity = Robolectric.buildActivity(appshell.MainActivity.class).setup().get();
        int attr = android.R.attr.colorForeground;
        // The expected colour is read straight from the activity's theme, so the helper must
        // resolve it the same way.
        int expected = activity.obtainStyledAttributes(new int[]{attr}).getColor(0, 0);
        assertEquals(expected, CommonUtils2.resolveThemeColor(attr, 7, activity));
        // This attribute has no value in the activity's theme, so the fallback 7 is returned.
        assertEquals(7, CommonUtils2.resolveThemeColor(R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor, 7, activity));
        assertEquals(expected, CommonUtils2.resolveViewThemeColor(new View(activity), attr));
        // Half of 0xFF truncates to 0x7F in each colour channel, while alpha stays at 0xFF.
        assertEquals(0xFF7F7F7F, CommonUtils2.withScaledAlpha(0.5f, Color.WHITE, Color.BLACK));
        // Alpha 0xC8 is 200, and 200 * 128 / 256 gives 100.
        assertEquals(100, Color.alpha(CommonUtils2.multiplyAlpha(0xC8123456, 128)));
        assertTrue(CommonUtils2.isLightColor(Color.WHITE));
        assertFalse(CommonUtils2.isLightColor(Color.DKGRAY));
    }

    /**
     * Minimal args type that writes nothing to a parcel; the checks below compare object identity
     * only.
     */
    static final class Args implements ParcelableArgs {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    @Test
    public void fragmentHelpers() {
        Activity activity = Robolectric.buildActivity(appshell.MainActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // Setting host directly attaches the fragment to the activity without a fragment
        // transaction, which is enough for the helpers to reach the activity and its resources.
        fragment.host = activity;
        CommonUtils2.setResultOk(fragment);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CommonUtils2.showToastText(fragment, "hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        String[] types = activity.getResources().getStringArray(android.R.array.emailAddressTypes);
        assertArrayEquals(types, CommonUtils2.getStringArray(android.R.array.emailAddressTypes, fragment));
        assertEquals(types.length, CommonUtils2.getTextArray(android.R.array.emailAddressTypes, fragment).length);

        // With activity checking on, Robolectric fails to start intents that nothing resolves;
        // startActivitySafely must catch that failure and show the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        CommonUtils2.startActivitySafely(fragment, new Intent("no.such.ACTION"));
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());

        Args args = new Args();
        ClassReference ref = new ClassReference(Args.class);
        // The args are stored under the class's name as the key, the same key the intent and
        // bundle checks below read.
        CommonUtils2.setFragmentArgs(fragment, args, ref);
        assertSame(args, CommonUtils2.getParcelableArgs(fragment.mArguments, ref));
        fragment.mArguments.putString("other", "kept");
        // A second call must update the existing argument bundle in place, so unrelated keys such
        // as "other" survive.
        CommonUtils2.setFragmentArgs(fragment, new Args(), ref);
        assertEquals("kept", fragment.mArguments.getString("other"));
        assertSame(args, CommonUtils2.putArgsIntent(new Intent(), args, ref).getParcelableExtra(Args.class.getName()));
        assertSame(args, CommonUtils2.argsToBundle(args, ref).getParcelable(Args.class.getName()));

        CommonUtils2.finishActivity(fragment);
        assertTrue(activity.isFinishing());
    }

    /** An RDN that keeps its attributes in the order given (a DER set would sort them). */
    private static RDN rdn(AttributeTypeAndValue... values) {
        return RDN.getInstance(new DLSet(values));
    }

    @Test
    public void x500Names() {
        // The symbol table names only the first OID, so the second attribute below is printed by
        // its dotted number.
        ASN1ObjectIdentifier cn = new ASN1ObjectIdentifier("2.5.4.3");
        ASN1ObjectIdentifier ou = new ASN1ObjectIdentifier("2.5.4.11");
        Hashtable<ASN1ObjectIdentifier, String> symbols = new Hashtable<>();
        // A fresh OID instance is used as the key, so the lookup must work by equals rather than
        // identity.
        symbols.put(new ASN1ObjectIdentifier("2.5.4.3"), "CN");
        StringBuffer buf = new StringBuffer();
        CommonUtils2.appendRdn(buf, rdn(new AttributeTypeAndValue(cn, new DERUTF8String("a,b")), new AttributeTypeAndValue(ou, cn)), symbols);
        // The comma in the value is escaped, the two attributes of one RDN are joined by +, and
        // the non-string value is written as # followed by the hex of its encoding.
        assertEquals("CN=a\\,b+2.5.4.11=#0603550403", buf.toString());

        // A leading # and the + are escaped, since both have meaning in a name.
        assertEquals("\\#x\\+", CommonUtils2.toEncodedName(new DERUTF8String("#x+")));
        // Leading and trailing spaces are escaped; inner ones stay as they are.
        assertEquals("\\ a\\ ", CommonUtils2.toEncodedName(new DERUTF8String(" a ")));
        // Canonical form is lower case, trimmed, with runs of inner spaces collapsed to one.
        assertEquals("a b", CommonUtils2.canonicalizeName(new DERUTF8String(" A  B ")));
        // Values are compared in canonical form, so case and extra spaces do not matter.
        assertTrue(CommonUtils2.namesEqual(rdn(new AttributeTypeAndValue(cn, new DERUTF8String(" Ab  C"))),
                rdn(new AttributeTypeAndValue(cn, new DERUTF8String("ab c")))));
        AttributeTypeAndValue x = new AttributeTypeAndValue(cn, new DERUTF8String("x"));
        AttributeTypeAndValue y = new AttributeTypeAndValue(ou, new DERUTF8String("y"));
        // Attributes are compared in order, and an RDN with a different number of attributes never
        // matches.
        assertFalse(CommonUtils2.namesEqual(rdn(x, y), rdn(y, x)));
        assertFalse(CommonUtils2.namesEqual(rdn(x), rdn(x, y)));
    }

    @Test
    public void uris() {
        assertEquals("http://a/b", CommonUtils2.parseUriOrNull(REF, "http://a/b").toString());
        // An unparseable URI yields null rather than an exception.
        assertNull(CommonUtils2.parseUriOrNull(REF, "http://a b"));
        assertTrue(CommonUtils2.isValidHost(REF, "example.com"));
        assertFalse(CommonUtils2.isValidHost(REF, "exa mple"));
    }

    @Test
    public void openFileChannel() throws Exception {
        File file = File.createTempFile("cu2", null);
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        // The "rw" channel supports writing, seeking and reading over the same descriptor.
        FileChannel channel = CommonUtils2.openFileChannel(REF, pfd, "rw");
        channel.write(ByteBuffer.wrap(new byte[]{1, 2, 3}));
        channel.position(1);
        ByteBuffer read = ByteBuffer.allocate(2);
        // Bytes 1, 2, 3 were written from position 0, so reading two bytes from position 1 gives 2
        // and 3.
        assertEquals(2, channel.read(read));
        assertArrayEquals(new byte[]{2, 3}, read.array());
        channel.close();
        assertFalse(channel.isOpen());

        ParcelFileDescriptor readOnly = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        FileChannel reader = CommonUtils2.openFileChannel(REF, readOnly, "r");
        assertEquals(3, reader.size());
        // A channel opened with "r" refuses writes, and an unknown mode string is rejected up
        // front.
        assertThrows(NonWritableChannelException.class, () -> reader.write(ByteBuffer.allocate(1)));
        assertThrows(IllegalArgumentException.class, () -> CommonUtils2.openFileChannel(REF, readOnly, "x"));
        reader.close();
    }

    @Test
    public void runWithRootPolicy() throws Exception {
        // The echo function returns its argument, so each result shows which of the two values the
        // policy chose.
        Function1 echo = value -> value;
        paths.FilePath readable = CommonUtils.getPath(File.createTempFile("root", null).getPath());
        paths.FilePath missing = CommonUtils.getPath("/missing/file");
        try {
            // With the default strategy, a readable file with true gives "default", and a missing
            // file with false gives "root".
            assertEquals("default", CommonUtils2.runWithRootPolicy(readable, true, "default", "root", echo));
            assertEquals("root", CommonUtils2.runWithRootPolicy(missing, false, "default", "root", echo));
            // With strategy ALWAYS, even a readable file gives "root".
            SettingValues.put(Settings.ROOT_STRATEGY, RootStrategy.ALWAYS);
            assertEquals("root", CommonUtils2.runWithRootPolicy(readable, false, "default", "root", echo));
            // Disabling root support forces "default" even for a missing file.
            RootSupport.disabled = true;
            assertEquals("default", CommonUtils2.runWithRootPolicy(missing, true, "default", "root", echo));
        } finally {
            RootSupport.disabled = false;
            SettingValues.put(Settings.ROOT_STRATEGY, null);
        }
        // A DocumentPath is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> CommonUtils2.runWithRootPolicy(new DocumentPath(), false, "d", "r", echo));
    }

    @Test
    public void coroutines() {
        Object[] seen = new Object[2];
        Function2 block = (receiver, continuation) -> {
            seen[0] = receiver;
            seen[1] = continuation;
            return "done";
        };
        // The completion passed in has context sg.h_2.c and no interceptor; invoking the result
        // with m runs the block with the receiver and the coroutine itself as continuation.
        sg.d_2 plain = CommonUtils2.createCoroutine("r", () -> sg.h_2.c, block);
        assertEquals("done", ((ug.a_2) plain).m(null));
        assertEquals("r", seen[0]);
        assertSame(plain, seen[1]);
        // Without an interceptor in the context, unwrapping returns the coroutine itself.
        assertSame(plain, CommonUtils2.unwrapIntercepted(plain));

        int[] calls = {0};
        sg.d_2 wrapped = () -> sg.h_2.c;
        sg.e_2 interceptor = new sg.e_2() {
            @Override
            public sg.d_2 N(sg.d_2 continuation) {
                calls[0]++;
                return wrapped;
            }

            @Override
            @SuppressWarnings("unchecked")
            public <E extends sg.f_2.Element> E b(sg.f_2.Key<E> key) {
                // The interceptor reports itself only for key sg.e_2.a_2.c, so it is found when
                // the context is searched by that key.
                return key == sg.e_2.a_2.c ? (E) this : null;
            }
        };
        sg.d_2 intercepted = CommonUtils2.createCoroutine("r", () -> interceptor, block);
        // Unwrapping asks the interceptor once and caches its answer: both calls return the same
        // wrapped object while N runs a single time.
        assertSame(wrapped, CommonUtils2.unwrapIntercepted(intercepted));
        assertSame(wrapped, CommonUtils2.unwrapIntercepted(intercepted));
        assertEquals(1, calls[0]);
    }
}
