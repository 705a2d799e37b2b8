/*
 * Collects unrelated static helpers together with three interface implementations used through
 * shared instances. The helpers parse a seek table from a byte buffer, match ad-unit names against
 * JSON regex rules, read XML parser state, close resources while preserving a primary exception,
 * encode several kinds of key parameters as EncodedPrivateKey objects, permute and split bits with
 * Bits.bitPermuteStep, resolve paths from URIs through installed providers, and wrap a few Android
 * UI calls. As an instance the class creates a fixed pair of stream extractors, forwards accepted
 * objects to SimpleListener.onEvent, and serialises CMAC keys into KeyData. pathFromUri reads the
 * provider registry under its lock.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import files.filesexplorer.filesmanager.fileexplorer.filemanager.R;
import files.filesexplorer.filesmanager.files.provider.ftp.client.NegativeReplyCodeException;

import java.io.IOException;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import java8.nio.file.FileSystemNotFoundException;

import org.bouncycastle.math.raw.Bits;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility class containing common utility methods
 */
@Deprecated
public class CommonUtils implements ExtractorProvider, Consumer, KeyManagerComponent
{
    /**
     * DEFAULT, SHARED and SINGLETON are three separate instances of this class, so they are not
     * equal by reference.
     */
    public static final CommonUtils DEFAULT = new CommonUtils();
    public static final VariantCallback VARIANT_CALLBACK = new VariantCallback(1);
    public static final CommonUtils SHARED = new CommonUtils();
    public static final VariantFactory VARIANT_FACTORY = new VariantFactory(3);
    public static final VariantMapper VARIANT_MAPPER = new VariantMapper(4);
    public static final VariantHandler VARIANT_HANDLER = new VariantHandler(1);
    public static final CommonUtils SINGLETON = new CommonUtils();

    /**
     * After skipping one byte and reading the block length, reads 18-byte entries, each an 8-byte
     * sample number, an 8-byte offset and 2 skipped bytes. The buffer ends positioned just past
     * the block whatever was read.
     */
    public static seek.SeekPoints parseSeekTable(ParsableBuffer data)
    {
        data.skipBytes(1);
        int length = data.readLength();
        long position = (long) data.position + (long) length;
        // Any remainder of the length too short for a whole entry is skipped at the end; a length
        // of 40 gives 2 entries and 4 leftover bytes.
        int seektableEntries = length / 18;
        long[] sampleNumbers = new long[seektableEntries];
        long[] sampleOffsets = new long[seektableEntries];
        for (int i = 0; i < seektableEntries; ++i)
        {
            long sampleNumber = data.readLong();
            // A sample number of -1 ends the table early: the arrays are cut to the entries read
            // so far, so a -1 in the third entry leaves two points.
            if (sampleNumber == -1L)
            {
                sampleNumbers = Arrays.copyOf(sampleNumbers, i);
                sampleOffsets = Arrays.copyOf(sampleOffsets, i);
                break;
            }
            sampleNumbers[i] = sampleNumber;
            sampleOffsets[i] = data.readLong();
            data.skipBytes(2);
        }
        data.skipBytes((int) (position - data.position));
        return new seek.SeekPoints(sampleNumbers, 1, sampleOffsets);
    }

    /**
     * Returns true when any pattern in tags matches at the start of host; lookingAt needs no full
     * match, so pattern ab matches abc. A null host, null tags or an empty array give false.
     */
    public static boolean matchesAnyRegex(String host, JSONArray tags)
    {
        if (tags != null && host != null)
        {
            for (int i = 0; i < tags.length(); i++)
            {
                String tag = tags.optString(i);
                Pattern pattern;
                try
                {
                    // The case-insensitivity flag is read again for every pattern.
                    if (((Boolean) settings.FlagSettings.INSTANCE.values.get(Flags.CASE_INSENSITIVE_AD_UNIT_REGEX)).booleanValue())
                    {
                        pattern = Pattern.compile(tag, Pattern.CASE_INSENSITIVE);
                    }
                    else
                    {
                        pattern = Pattern.compile(tag);
                    }
                    if (pattern.matcher(host).lookingAt()) return true;
                }
                catch (PatternSyntaxException e)
                {
                    // An invalid pattern is reported and skipped, so the remaining patterns are
                    // still tried.
                    services.Services.INSTANCE.errorReporter.report("RtbAdapterMap.hasAtleastOneRegexMatch", e);
                }
            }
        }
        return false;
    }

    public static List newListWithCapacity(int capacity)
    {
        // A capacity of 0 yields the shared immutable empty list, which rejects additions; any
        // other capacity gives a new mutable ArrayList.
        return capacity == 0 ? Collections.emptyList() : new ArrayList(capacity);
    }

    public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException
    {
        return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(name);
    }

    public static void drainStream(com.topjohnwu.superuser.internal.a_2.a_3 accessFilterInputStream)
    {
        try
        {
            // Repeats the skip because skip may consume fewer bytes than available reports; any
            // IOException simply ends the drain.
            while (accessFilterInputStream.available() != 0)
            {
                accessFilterInputStream.skip(accessFilterInputStream.available());
            }
        }
        catch (IOException ignored)
        {

        }
    }

    /**
     * With no primary cause, a failure from close is thrown; with a cause, a close failure is
     * attached to it as suppressed and not thrown. A null closeable is ignored.
     */
    public static final void closeWithException(AutoCloseable closeable, Throwable cause)
    {
        try
        {
            if (closeable == null)
            {
                return;
            }
            if (cause == null)
            {
                closeable.close();
            }
            else
            {
                try
                {
                    closeable.close();
                }
                catch (Throwable throwable)
                {
                    errors.Exceptions.addSuppressed(cause, throwable);
                }
            }
        }
        catch (Throwable thr)
        {
            // Checked exceptions from close pass through undeclared via rethrowUnchecked.
            throw rethrowUnchecked(thr);
        }
    }

    public static final int compareNullable(Comparable v1, Comparable v2)
    {
        // Identical references, including two nulls, compare equal; a single null sorts before any
        // value.
        if (v1 == v2) return 0;
        if (v1 == null) return -1;
        if (v2 == null) return 1;
        return v1.compareTo(v2);
    }

    /**
     * Picks the encoding by the runtime type of the key parameters, pairing an AlgorithmId with
     * the key payload in a new object; unrecognised types raise IOException.
     */
    public static keyinfo.EncodedPrivateKey toKeyInfo(keyparams.KeyParameters sshPrivateKey) throws IOException
    {
        if (sshPrivateKey instanceof lookupkeys.LookupKeyParameters)
        {
            lookupkeys.LookupKeyParameters ssh = (lookupkeys.LookupKeyParameters) sshPrivateKey;
            keyinfo.AlgorithmId algId = keyutil.KeyLookup.algorithmFor(ssh.params);
            return new keyinfo.EncodedPrivateKey(algId, arrays.ByteArrays.copyOf(ssh.keyData));
        }
        else if (sshPrivateKey instanceof treekeys.TreeKeyParameters)
        {
            treekeys.TreeKeyParameters ssh = (treekeys.TreeKeyParameters) sshPrivateKey;
            keyinfo.AlgorithmId algId = new keyinfo.AlgorithmId(keyformats.KeyAlgorithms.TREE,
                    new keyformats.TreeDigestParams(keyutil.KeyLookup.treeDigestFor(ssh.params)));
            return new keyinfo.EncodedPrivateKey(algId, arrays.ByteArrays.copyOf(ssh.keyData));
        }
        else if (sshPrivateKey instanceof rawkeys.RawKeyParameters)
        {
            rawkeys.RawKeyParameters ssh = (rawkeys.RawKeyParameters) sshPrivateKey;

            keyinfo.AlgorithmId algId = new keyinfo.AlgorithmId(keyformats.KeyAlgorithms.RAW);
            return new keyinfo.EncodedPrivateKey(algId, arrays.ByteArrays.copyOf(ssh.keyData));
        }
        else if (sshPrivateKey instanceof hierarchy.SingleLevelKey)
        {
            hierarchy.SingleLevelKey ssh = (hierarchy.SingleLevelKey) sshPrivateKey;

            KeyWriter dos = KeyWriter.create();
            // The single-level key is written with a level count of 1 ahead of the key, the same
            // layout the multi-level branch writes from its levels and root key.
            dos.writeInt(1);
            dos.writeObject(ssh);
            byte[] encoded = dos.toByteArray();

            keyinfo.AlgorithmId algId = new keyinfo.AlgorithmId(standardids.StandardIdentifiers.HASH_SIGNATURE);
            return new keyinfo.EncodedPrivateKey(algId, new asn.OctetData(encoded));
        }
        else if (sshPrivateKey instanceof hierarchy.MultiLevelKey)
        {
            hierarchy.MultiLevelKey ssh = (hierarchy.MultiLevelKey) sshPrivateKey;

            KeyWriter dos = KeyWriter.create();
            dos.writeInt(ssh.levels);
            dos.writeObject(ssh.rootKey);
            byte[] encoded = dos.toByteArray();

            keyinfo.AlgorithmId algId = new keyinfo.AlgorithmId(standardids.StandardIdentifiers.HASH_SIGNATURE);
            return new keyinfo.EncodedPrivateKey(algId, new asn.OctetData(encoded));
        }
        else if (sshPrivateKey instanceof merkle.MerkleKeyParameters)
        {
            merkle.MerkleKeyParameters ssh = (merkle.MerkleKeyParameters) sshPrivateKey;

            byte[] xOctetString = merkle.KeyBytes.toArray(ssh.xData);
            byte[] yOctetString = merkle.KeyBytes.toArray(ssh.yData);
            byte[] seed = ssh.getEncoded();
            // When the full encoding is longer than the two key byte arrays together, it is stored
            // whole under the extended identifier; otherwise only height, digest id and the two
            // arrays are kept. With 32-byte x and y, a 70-byte encoding takes the first path and a
            // 64-byte one the second.
            if (seed.length > xOctetString.length + yOctetString.length)
            {
                keyinfo.AlgorithmId algId = new keyinfo.AlgorithmId(extids.ExtendedIdentifiers.MERKLE);
                return new keyinfo.EncodedPrivateKey(algId, new asn.OctetData(seed));
            }
            else
            {
                keyinfo.AlgorithmId algId = new keyinfo.AlgorithmId(keyformats.KeyAlgorithms.MERKLE, new keyformats.MerkleParams(
                        ssh.params.height,
                        keyutil.KeyLookup.digestIdFor((String) ssh.digestName)
                ));
                return new keyinfo.EncodedPrivateKey(algId, new keyformats.MerkleKeyData(xOctetString, yOctetString));
            }
        }
        else if (sshPrivateKey instanceof merkle.MultiTreeKeyParameters)
        {
            merkle.MultiTreeKeyParameters ssh = (merkle.MultiTreeKeyParameters) sshPrivateKey;

            byte[] xOctetString = merkle.KeyBytes.toArray(ssh.xData);

            byte[] yOctetString = merkle.KeyBytes.toArray(ssh.yData);

            byte[] seed = ssh.encode();
            // Same length test as the branch above, with the layer count added to the parameters
            // in the shorter case.
            if (seed.length > xOctetString.length + yOctetString.length)
            {
                keyinfo.AlgorithmId algId = new keyinfo.AlgorithmId(extids.ExtendedIdentifiers.MULTI_TREE);
                return new keyinfo.EncodedPrivateKey(algId, new asn.OctetData(seed));
            }
            else
            {
                merkle.TreeLayout layout = ssh.params;
                keyinfo.AlgorithmId algId = new keyinfo.AlgorithmId(
                        keyformats.KeyAlgorithms.MULTI_TREE,
                        new keyformats.MultiTreeParams(layout.height, layout.layers, keyutil.KeyLookup.digestIdFor(ssh.digestName)));

                return new keyinfo.EncodedPrivateKey(algId,
                        new keyformats.MultiTreeKeyData(merkle.KeyBytes.toArray(ssh.xData), merkle.KeyBytes.toArray(ssh.yData)));
            }
        }
        else if (sshPrivateKey instanceof matrixkeys.MatrixKeyParameters)
        {
            matrixkeys.MatrixKeyParameters ssh = (matrixkeys.MatrixKeyParameters) sshPrivateKey;
            keyformats.MatrixKeyData params = new keyformats.MatrixKeyData(ssh.degree, ssh.dimension, ssh.matrix,
                    keyutil.KeyLookup.digestAlgorithmFor((String) ssh.digestName));

            keyinfo.AlgorithmId algId = new keyinfo.AlgorithmId(keyformats.KeyAlgorithms.MATRIX);
            return new keyinfo.EncodedPrivateKey(algId, params);
        }
        else
        {
            throw new IOException("key parameters not recognized");
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, propagates without a
     * throws clause. The RuntimeException return type lets callers write throw
     * rethrowUnchecked(e), telling the compiler the path ends; the method never returns.
     */
    private static final <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T
    {
        throw (T) th;
    }

    /**
     * For each of wideWordCount words of lo, permutes its bits and puts the even-position bits
     * into hi[2i] and the odd-position bits, shifted down one place, into hi[2i+1]; hi must hold
     * twice wideWordCount entries.
     */
    public static void splitBitPairs(int wideWordCount, long[] lo, long[] hi)
    {
        int k = 0;
        for (int i = 0; i < wideWordCount; i++)
        {
            long orig = Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(lo[i + 0], 0X00000000_FFFF0000L, 16), 0X0000FF00_0000FF00L, 8), 0X00F000F0_00F000F0L, 4), 0X0C0C0C0C_0C0C0C0CL, 2), 0X22222222_22222222L, 1);
            hi[k + 0] = orig & 0X55555555_55555555L;
            hi[k + 1] = (orig >>> 1) & 0X55555555_55555555L;
            k += 2;
        }
    }

    /** Returns the path representing the given path strings. */
    public static paths.FilePath getPath(String path, String... more)
    {
        return filepaths.PathFactory.DEFAULT.getPath(path, more);
    }

    /** Returns the path for the given {@code uri}. */
    public static paths.FilePath pathFromUri(URI uri)
    {
        // A URI without a scheme is rejected; the file scheme, in any letter case, goes to the
        // default provider.
        String scheme = uri.getScheme();
        if (scheme == null)
        {
            throw new IllegalArgumentException("Missing scheme");
        }

        if (scheme.equalsIgnoreCase("file"))
        {
            return filepaths.PathFactory.DEFAULT.provider().getPath(uri);
        }

        // otherwise try to find provider
        ArrayList<filesystem.FileSystemProvider> installedProviders;
        // The provider list is copied under the registry lock so the search below runs without
        // holding it and sees a stable snapshot.
        synchronized (filesystem.ProviderRegistry.lock)
        {
            installedProviders = new ArrayList<>(filesystem.ProviderRegistry.installedProviders);
        }

        for (filesystem.FileSystemProvider provider : installedProviders)
        {
            // The first provider whose scheme matches case-insensitively wins; if none does,
            // FileSystemNotFoundException is thrown.
            if (provider.getScheme().equalsIgnoreCase(scheme))
            {
                return provider.getPath(uri);
            }
        }

        throw new FileSystemNotFoundException("Provider \"" + scheme + "\" not installed");
    }

    /** Does text != null && !text.trim().isEmpty() */
    public static boolean isNotBlank(String text)
    {
        return text != null && !text.trim().isEmpty();
    }

    public static final void startActivitySafely(androidx.activity.result.ActivityResultLauncher launcher, Object intent, Fragment fragment)
    {
        try
        {
            // Only ActivityNotFoundException becomes a toast on the fragment; any other launch
            // failure propagates.
            launcher.launch(intent);
        }
        catch (ActivityNotFoundException unused)
        {
            CommonUtils2.showToast(fragment, R.string.activity_not_found);
        }
    }

    /**
     * Returns an array one byte longer than the string's character count, copying that many
     * encoded bytes; the last byte stays 0 from array initialisation. For "ab" the result is three
     * bytes, the last being 0.
     */
    public static byte[] toNullTerminatedBytes(String input)
    {
        int maxSize = input.length() + 1;
        byte[] bytes = new byte[maxSize];
        byte[] oldBytes = input.getBytes(charsets.CharsetConstants.STRING_CHARSET);
        System.arraycopy(oldBytes, 0, bytes, 0, input.length());
        return bytes;
    }

    public static boolean isMainThread()
    {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static final void showFragmentDialog(androidx.fragment.app.DialogFragment dialog, Fragment fragment)
    {
        // Uses the fragment's parent FragmentManager and no tag, so the dialog can't be looked up
        // later by tag.
        dialog.show(fragment.getParentFragmentManager(), null);
    }

    public static final comparisons.ChainedComparator thenComparing(Comparator comparator, Comparator comparator2)
    {
        return new comparisons.ChainedComparator(comparator, comparator2);
    }

    /**
     * Throws unconditionally: it builds a NegativeReplyCodeException from the connection's current
     * reply code and text and rethrows it unchecked.
     */
    public static final void throwIfNegativeReply(ftp.FtpConnection connection)
    {
        try
        {
            int replyCode = connection.replyCode;
            String replyString = connection.getReplyString();
            throw new NegativeReplyCodeException(replyCode, replyString);
        }
        catch (Throwable thr)
        {
            throw rethrowUnchecked(thr);
        }
    }

    public static EntryList parseBytes(RawBytes bytes, boolean isOriginal)
    {
        // Original bytes are parsed with no allocator; other input uses the shared caching
        // allocator.
        final buffers.ByteAllocator cachingUnsynchronizedByteAllocator = isOriginal ? null : buffers.ByteAllocator.SHARED;
        EntryList parsedObject = new EntryParser().parse(bytes, cachingUnsynchronizedByteAllocator);
        // Null and empty parse results both come back as null, so a non-null result always has at
        // least one entry.
        return parsedObject != null && parsedObject.entries.length != 0 ? parsedObject : null;
    }

    /**
     * Scans the rule array under key in order and returns effective_ad_unit_id of the first rule
     * whose including patterns match unit and whose excluding patterns don't. A null config, a
     * missing array or no matching rule give an empty string.
     */
    public static String getEffectiveAdUnitId(JSONObject config, String unit, String key)
    {
        String result = "";
        if (config != null)
        {
            JSONArray rules = config.optJSONArray(key);
            if (rules != null)
            {
                for (int i = 0; i < rules.length(); i++)
                {
                    JSONObject object = rules.optJSONObject(i);
                    if (object != null)
                    {
                        JSONArray includeTags = object.optJSONArray("including");
                        JSONArray excludeTags = object.optJSONArray("excluding");
                        // A rule without an including array never matches, since matchesAnyRegex
                        // returns false for null; a missing excluding array excludes nothing.
                        if (matchesAnyRegex(unit, includeTags) && !matchesAnyRegex(unit, excludeTags))
                        {
                            result = object.optString("effective_ad_unit_id", "");
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    public static String getAttributeValueByName(XmlPullParser parser, String name)
    {
        // Names are compared exactly, case included; the first match wins and null means no such
        // attribute.
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++)
        {
            if (parser.getAttributeName(i).equals(name))
            {
                return parser.getAttributeValue(i);
            }
        }

        return null;
    }

    public static void recordElapsedEvent(EventRecorder adapter, RecordedEvent event, String... prefixes)
    {
        if (event != null)
        {
            // getClass here fails fast with NullPointerException if the clock service is null; the
            // timestamp itself comes from SystemClock.elapsedRealtime.
            services.Services.INSTANCE.clock.getClass();
            adapter.record(event, SystemClock.elapsedRealtime(), prefixes);
        }
    }

    @Override
    public StreamExtractor[] createExtractors(Uri uri, Map map)
    {
        // Ignores uri and map and returns new extractors on each call, PrimaryExtractor before
        // FallbackExtractor.
        return new StreamExtractor[]{new PrimaryExtractor(), new FallbackExtractor()};
    }

    /**
     * Expects a SimpleListener; any other object causes ClassCastException.
     */
    @Override
    public void accept(Object obj)
    {
        ((SimpleListener) obj).onEvent();
    }

    @Override
    public SerializedKey serializeKey(CryptoKey key)
            throws GeneralSecurityException
    {
        // Builds the key-format message from the key's tag size and version, stores its bytes as
        // the KeyData value under the CMAC type URL, and maps the key variant to an output prefix.
        CmacKey aesCmacKey = (CmacKey) key;
        KeyDataBuilder keyBuilder = KeyData.newBuilder();
        keyBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
        BaseMessageBuilder builder = CmacKeyFormat.newBuilder();
        BaseMessageBuilder paramsBuilder = CmacParams.newBuilder();
        int tagSize = aesCmacKey.tagSize;
        // copyOnWrite precedes each direct set on builder.instance so the builder works on its own
        // mutable copy of the message.
        paramsBuilder.copyOnWrite();
        CmacParams.setTagSize((CmacParams) paramsBuilder.instance, tagSize);
        CmacParams params = (CmacParams) paramsBuilder.build();
        builder.copyOnWrite();
        CmacKeyFormat.setParams((CmacKeyFormat) builder.instance, params);
        int version = aesCmacKey.version;
        builder.copyOnWrite();
        CmacKeyFormat.setVersion((CmacKeyFormat) builder.instance, version);
        CmacKeyFormat format = (CmacKeyFormat) builder.build();
        keyBuilder.setValue(format.toBytes());
        // Set the output prefix type to be the same as the given key.
        CmacVariant variant = aesCmacKey.variant;
        OutputPrefix protoKeyType;
        if (CmacVariant.TINK.equals(variant))
        {
            protoKeyType = OutputPrefix.TINK;
        }
        else if (CmacVariant.CRUNCHY.equals(variant))
        {
            protoKeyType = OutputPrefix.CRUNCHY;
        }
        else if (CmacVariant.RAW.equals(variant))
        {
            protoKeyType = OutputPrefix.RAW;
        }
        else if (CmacVariant.LEGACY.equals(variant))
        {
            protoKeyType = OutputPrefix.LEGACY;
        }
        else
        {
            // Variants other than the four listed can't be serialised.
            throw new GeneralSecurityException("Unable to serialize variant: " + variant);
        }
        keyBuilder.setOutputPrefix(protoKeyType);
        return SerializedKey.create((KeyData) keyBuilder.build());
    }

    public static boolean isTrailingByte(byte b)
    {
        // Java bytes are signed, so (byte) 0xBF is -65 and this is true for bytes 0x00 to 0x7F and
        // 0xC0 to 0xFF and false for 0x80 to 0xBF.
        return b > (byte) 0xBF;
    }

    public static long interleaveBits(int i)
    {
        i = Bits.bitPermuteStep(i, 0x0000_FF00, 8);
        i = Bits.bitPermuteStep(i, 0x00F0_00F0, 4);
        i = Bits.bitPermuteStep(i, 0x0C0C_0C0C, 2);
        i = Bits.bitPermuteStep(i, 0x2222_2222, 1);
        // Even-position bits of the permuted value form the low 32 bits of the result, and
        // odd-position bits, shifted down one, form the high 32 bits.
        return (i & 0x55555555L) | (((i >>> 1) & 0x55555555L) << 32);
    }

    public static void expandBitsToLongs(int wideWordIndex, long x, long[] dest)
    {
        x = Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(x, 0X00000000_FFFF0000L, 16), 0X0000FF00_0000FF00L, 8), 0X00F000F0_00F000F0L, 4), 0X0C0C0C0C_0C0C0C0CL, 2), 0X22222222_22222222L, 1);
        // dest[wideWordIndex] takes the odd-position bits of the permuted value and
        // dest[wideWordIndex + 1] its even-position bits moved up one place.
        dest[wideWordIndex + 0] = x & 0xAAAAAAAAAAAAAAAAL;
        dest[wideWordIndex + 1] = (x << 1) & 0xAAAAAAAAAAAAAAAAL;
    }

    public static boolean isSuccessfulStatus(int status)
    {
        return status >= 200 && status < 300;
    }

    public static long spreadLongBits(long x)
    {
        // Applies the same permutation steps as the helpers above but in reverse order, from the
        // 1-bit step up to the 16-bit step.
        x = Bits.bitPermuteStep(x, 0X22222222_22222222L, 1);
        x = Bits.bitPermuteStep(x, 0X0C0C0C0C_0C0C0C0CL, 2);
        x = Bits.bitPermuteStep(x, 0X00F000F0_00F000F0L, 4);
        x = Bits.bitPermuteStep(x, 0X0000FF00_0000FF00L, 8);
        x = Bits.bitPermuteStep(x, 0X00000000_FFFF0000L, 16);
        return x;
    }

    public static int toOneBasedIndex(int maybeZeroBasedIndex)
    {
        // Maps 0 to 9 onto 1 to 10; every other input, negative values included, maps to 0.
        switch (maybeZeroBasedIndex)
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            default:
                return 0;
        }
    }
}
