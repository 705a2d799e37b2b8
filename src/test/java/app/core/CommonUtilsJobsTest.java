/*
 * Plain JUnit tests for CommonUtils helpers that need no Android runtime: seek-table parsing,
 * nullable and chained comparators, key-info encoding for several key types, bit interleaving and
 * squaring over binary polynomials, path and URI lookup, small predicates, FTP reply checks, ID3
 * frame parsing, extractor creation and CMAC key serialization. The bit and squaring helpers are
 * checked against slow BigInteger reference implementations fed from a Random with a fixed seed,
 * so any failure repeats on every run. The FTP path test installs a provider and removes it in a
 * finally block, so the last assertion in that test sees no provider.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import files.filesexplorer.filesmanager.files.provider.ftp.client.NegativeReplyCodeException;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class CommonUtilsJobsTest {
    /**
     * The bits of x^233 + x^74 + 1, used by clsquare for reduction.
     */
    private static final BigInteger POLY = BigInteger.ONE.shiftLeft(233).setBit(74).setBit(0);
    /**
     * Fixed seed so the random inputs are the same on every run.
     */
    private final Random random = new Random(9);

    @Test
    public void parseSeekTable() {
        // Header of four bytes (3, 0 and the short 54, which is 3 * 18), then three 18-byte points
        // of sample number, offset and a short, then one spare byte.
        ByteBuffer bytes = ByteBuffer.allocate(4 + 3 * 18 + 1);
        bytes.put((byte) 3).put((byte) 0).putShort((short) 54);
        bytes.putLong(0).putLong(0).putShort((short) 4096);
        bytes.putLong(4096).putLong(1000).putShort((short) 4096);
        // The point whose sample number is -1 is left out of the result.
        bytes.putLong(-1L).putLong(0).putShort((short) 0);
        ParsableBuffer data = new ParsableBuffer(bytes.capacity());
        System.arraycopy(bytes.array(), 0, data.data, 0, bytes.capacity());
        seek.SeekPoints points = CommonUtils.parseSeekTable(data);
        assertArrayEquals(new long[]{0, 4096}, points.sampleNumbers);
        assertArrayEquals(new long[]{0, 1000}, points.offsets);
        // 4 header bytes plus 54 point bytes is 58, so the parser consumes exactly the table and
        // stops before the spare byte.
        assertEquals(58, data.position);
    }

    @Test
    public void compareNullableAndThenComparing() {
        assertEquals(0, CommonUtils.compareNullable(null, null));
        // null sorts before any non-null value.
        assertTrue(CommonUtils.compareNullable(null, "a") < 0);
        assertTrue(CommonUtils.compareNullable("a", null) > 0);
        assertTrue(CommonUtils.compareNullable("a", "b") < 0);
        List<String> list = new ArrayList<>(Arrays.asList("bb", "c", "a", "aa"));
        // Length decides first and natural order breaks ties: a and c (length 1) come before aa
        // and bb.
        list.sort(CommonUtils.thenComparing(Comparator.comparingInt(String::length), Comparator.naturalOrder()));
        assertEquals(Arrays.asList("a", "c", "aa", "bb"), list);
    }

    private static keyinfo.EncodedPrivateKey info(keyparams.KeyParameters key) throws IOException {
        return CommonUtils.toKeyInfo(key);
    }

    @Test
    public void toKeyInfo() throws Exception {
        byte[] k = {1, 2};
        assertEquals("lookup-sha2-128f", info(new lookupkeys.LookupKeyParameters("sha2-128f", k)).algorithm.id);
        var tree = info(new treekeys.TreeKeyParameters("SHA-512", k));
        assertEquals("SHA-512", ((keyformats.TreeDigestParams) tree.algorithm.parameters).treeDigest.id);
        assertEquals(keyformats.KeyAlgorithms.RAW, info(new rawkeys.RawKeyParameters(k)).algorithm.id);
        var single = new hierarchy.SingleLevelKey(k);
        var one = info(single);
        assertEquals(standardids.StandardIdentifiers.HASH_SIGNATURE, one.algorithm.id);
        // The single key's bytes are preceded by a four-byte big-endian level count of 1.
        assertArrayEquals(new byte[]{0, 0, 0, 1, 1, 2}, ((asn.OctetData) one.privateKey).getOctets());
        var multi = info(new hierarchy.MultiLevelKey(3, single));
        // Wrapping the same key with 3 levels changes only that count, to 3.
        assertArrayEquals(new byte[]{0, 0, 0, 3, 1, 2}, ((asn.OctetData) multi.privateKey).getOctets());
        var layout = new merkle.TreeLayout(10, 2);
        // Without extra state the standard form is used, with it the extended one.
        var merkleKey = info(new merkle.MerkleKeyParameters(layout, "SHA-256", k, k, new byte[0]));
        assertEquals(10, ((keyformats.MerkleParams) merkleKey.algorithm.parameters).height);
        var merkleState = info(new merkle.MerkleKeyParameters(layout, "SHA-256", k, k, new byte[]{9}));
        assertEquals(extids.ExtendedIdentifiers.MERKLE, merkleState.algorithm.id);
        // The extended form's private key is both byte arrays followed by the extra state: 1, 2,
        // 1, 2, 9.
        assertArrayEquals(new byte[]{1, 2, 1, 2, 9}, ((asn.OctetData) merkleState.privateKey).getOctets());
        var multiTree = info(new merkle.MultiTreeKeyParameters(layout, "SHAKE128", k, k, new byte[0]));
        assertEquals(2, ((keyformats.MultiTreeParams) multiTree.algorithm.parameters).layers);
        assertEquals(extids.ExtendedIdentifiers.MULTI_TREE,
                info(new merkle.MultiTreeKeyParameters(layout, "SHAKE128", k, k, k)).algorithm.id);
        var matrix = info(new matrixkeys.MatrixKeyParameters(11, 50, k, "SHA-256"));
        assertEquals("SHA-256", ((keyformats.MatrixKeyData) matrix.privateKey).digest.id);
        // An unrecognized key type fails with IOException and this exact message.
        assertEquals("key parameters not recognized",
                assertThrows(IOException.class, () -> info(new keyparams.KeyParameters() { })).getMessage());
    }

    /**
     * Moves bit b of x to position to(b) for the low bits positions; a reference for the
     * interleaving helpers.
     */
    private static long permute(long x, int bits, java.util.function.IntUnaryOperator to) {
        long r = 0;
        for (int b = 0; b < bits; b++) {
            r |= ((x >>> b) & 1) << to.applyAsInt(b);
        }
        return r;
    }

    @Test
    public void bitInterleaving() {
        long x = random.nextLong();
        int i = random.nextInt();
        // Bit b of the 32-bit int moves to bit 2b, so only even positions are filled.
        assertEquals(permute(i & 0xFFFFFFFFL, 32, b -> 2 * b), CommonUtils.interleaveBits(i));
        long[] pair = new long[2];
        CommonUtils.splitBitPairs(1, new long[]{x}, pair);
        // The low half of the word spreads onto even bits of pair[0] and the high half onto even
        // bits of pair[1].
        assertArrayEquals(new long[]{permute(x & 0xFFFFFFFFL, 32, b -> 2 * b), permute(x >>> 32, 32, b -> 2 * b)}, pair);
        long[] dest = new long[3];
        CommonUtils.expandBitsToLongs(1, x, dest);
        // Writing starts at index 1 and leaves dest[0] zero; dest[1] gets the high half and
        // dest[2] the low half, each spread onto odd bits.
        assertArrayEquals(new long[]{0, permute(x >>> 32, 32, b -> 2 * b + 1), permute(x & 0xFFFFFFFFL, 32, b -> 2 * b + 1)}, dest);
        // The inverse direction: even bits gather into the low 32 and odd bits into the high 32.
        assertEquals(permute(x, 64, b -> b % 2 == 0 ? b / 2 : 32 + b / 2), CommonUtils.spreadLongBits(x));
    }

    /**
     * Word 0 is least significant; each word is read unsigned so a negative long does not
     * sign-extend.
     */
    private static BigInteger big(long[] w) {
        BigInteger r = BigInteger.ZERO;
        for (int i = w.length - 1; i >= 0; i--) {
            r = r.shiftLeft(64).or(new BigInteger(Long.toUnsignedString(w[i])));
        }
        return r;
    }

    /** The carry-less square of a, reduced modulo x^233 + x^74 + 1 unless raw. */
    private static BigInteger clsquare(BigInteger a, boolean raw) {
        BigInteger r = BigInteger.ZERO;
        // Squaring without carries only moves bit i to bit 2i, since every cross term appears
        // twice and cancels.
        for (int i = 0; i < a.bitLength(); i++) {
            if (a.testBit(i)) {
                r = r.setBit(2 * i);
            }
        }
        while (!raw && r.bitLength() > 233) {
            // Shifting POLY by bitLength - 234 lines its top bit up with r's top bit, so the XOR
            // clears it; for a 240-bit r the shift is 6.
            r = r.xor(POLY.shiftLeft(r.bitLength() - 234));
        }
        return r;
    }

    @Test
    public void appHelpersSquares() {
        AppHelpers.Companion h = AppHelpers.Companion;
        // The top word is masked to 41 bits, so the value has at most 3 * 64 + 41 = 233 bits and
        // is already below x^233.
        long[] x = {random.nextLong(), random.nextLong(), random.nextLong(), random.nextLong() & 0x1FFFFFFFFFFL};
        BigInteger a = big(x);
        long[] z = new long[4];
        h.square(x, z);
        assertEquals(clsquare(a, false), big(z));
        // squareTimes with 3 must equal three reduced squarings in a row.
        h.squareTimes(x, 3, z);
        assertEquals(clsquare(clsquare(clsquare(a, false), false), false), big(z));
        long[] zz = new long[8];
        // The unreduced square needs up to 465 bits, hence eight words.
        h.squareExt(x, zz);
        assertEquals(clsquare(a, true), big(zz));
    }

    @Test
    public void paths() {
        // The empty segment is skipped when joining.
        assertEquals("/sdcard/a/b", CommonUtils.getPath("/sdcard", "a", "", "b").toString());
        // A URI without a scheme is rejected.
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.pathFromUri(URI.create("a/b")));
        // The scheme is matched without regard to case, so FILE works like file.
        assertEquals("/sdcard/x", CommonUtils.pathFromUri(URI.create("FILE:///sdcard/x")).toString());
        filesystem.ProviderRegistry.install(ftp.FtpProviders.provider);
        try {
            assertEquals("/dir", CommonUtils.pathFromUri(URI.create("ftp://host/dir")).toString());
        } finally {
            filesystem.ProviderRegistry.installedProviders.remove(ftp.FtpProviders.provider);
        }
        // Once the provider is removed, the ftp scheme has no file system.
        assertThrows(java8.nio.file.FileSystemNotFoundException.class, () -> CommonUtils.pathFromUri(URI.create("ftp://host/dir")));
    }

    @Test
    public void smallHelpers() {
        assertTrue(CommonUtils.isNotBlank(" a "));
        assertFalse(CommonUtils.isNotBlank(" \t") || CommonUtils.isNotBlank(null));
        assertArrayEquals(new byte[]{'a', 'b', 0}, CommonUtils.toNullTerminatedBytes("ab"));
        // Continuation bytes (0x80..0xBF) are the ones that answer false.
        assertTrue(CommonUtils.isTrailingByte((byte) 'a') && CommonUtils.isTrailingByte((byte) 0xC3));
        assertFalse(CommonUtils.isTrailingByte((byte) 0x80) || CommonUtils.isTrailingByte((byte) 0xBF));
        // 9 becomes 10, but 10 wraps back to 0.
        assertEquals(10, CommonUtils.toOneBasedIndex(9));
        assertEquals(0, CommonUtils.toOneBasedIndex(10));
        assertTrue(CommonUtils.isSuccessfulStatus(200) && CommonUtils.isSuccessfulStatus(299));
        assertFalse(CommonUtils.isSuccessfulStatus(199) || CommonUtils.isSuccessfulStatus(300));
        // A requested capacity of 0 gives a list that cannot be added to, while a positive
        // capacity gives a growable list.
        assertThrows(UnsupportedOperationException.class, () -> CommonUtils.newListWithCapacity(0).add(1));
        assertTrue(CommonUtils.newListWithCapacity(4).add(1));
    }

    @Test
    public void throwIfNegativeReply() {
        ftp.FtpConnection connection = new ftp.FtpConnection();
        connection.replyCode = 550;
        connection.replyLines.add("550 No such file");
        NegativeReplyCodeException e = assertThrows(NegativeReplyCodeException.class,
                () -> CommonUtils.throwIfNegativeReply(connection));
        assertEquals(550, e.replyCode);
        // The message is the reply lines, each ended with CRLF.
        assertEquals("550 No such file\r\n", e.getMessage());
    }

    @Test
    public void parseBytes() {
        // An ID3v2.3 tag of 30 bytes: TIT2 "abc", an empty TXXX, then padding.
        byte[] bytes = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 30, 'T', 'I', 'T', '2', 0, 0, 0, 3, 0, 0, 'a', 'b', 'c',
                'T', 'X', 'X', 'X', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        EntryList list = CommonUtils.parseBytes(new RawBytes(bytes), false);
        // Each v2.3 frame header is a four-letter id, a four-byte size and two flag bytes; size 3
        // gives abc, size 0 gives empty data, and the zero padding that follows ends parsing.
        assertArrayEquals(new Entry[]{new BinaryFrame("TIT2", new byte[]{'a', 'b', 'c'}), new BinaryFrame("TXXX", new byte[0])},
                list.entries);
        // From ID3v2.4 on, frame sizes are syncsafe: 0 0 1 0 is 128.
        byte[] v24 = new byte[148];
        // The tag size bytes 1, 10 as syncsafe give 138, which is 148 minus the 10-byte header,
        // exactly room for the 10-byte frame header and its 128 data bytes.
        System.arraycopy(new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 1, 10, 'T', 'I', 'T', '2', 0, 0, 1, 0}, 0, v24, 0, 18);
        assertEquals(128, ((BinaryFrame) CommonUtils.parseBytes(new RawBytes(v24), true).entries[0]).data.length);
        // No tag, or a frame longer than the data, gives no entries.
        assertNull(CommonUtils.parseBytes(new RawBytes(new byte[10]), true));
        // Cut at 22 bytes, TIT2 announces 3 data bytes but only 2 remain, so the whole parse
        // yields null.
        assertNull(CommonUtils.parseBytes(new RawBytes(Arrays.copyOf(bytes, 22)), true));
    }

    @Test
    public void createExtractorsAndAccept() {
        StreamExtractor[] extractors = CommonUtils.DEFAULT.createExtractors(null, null);
        // Exactly two extractors come back, primary first and then fallback.
        assertEquals(2, extractors.length);
        assertTrue(extractors[0] instanceof PrimaryExtractor && extractors[1] instanceof FallbackExtractor);
        boolean[] fired = {false};
        CommonUtils.SHARED.accept((SimpleListener) () -> fired[0] = true);
        assertTrue(fired[0]);
    }

    @Test
    public void serializeKey() throws Exception {
        for (CmacVariant variant : CmacVariant.values()) {
            KeyData data = CommonUtils.SINGLETON.serializeKey(new CmacKey(16, 1, variant)).keyData;
            assertEquals("type.googleapis.com/google.crypto.tink.AesCmacKey", data.typeUrl);
            // The serialized value bytes are the same for every variant; only the output prefix
            // follows it, by matching name.
            assertArrayEquals(new byte[]{0x08, 1, 0x12, 2, 0x08, 16}, data.value);
            assertEquals(OutputPrefix.valueOf(variant.name()), data.outputPrefix);
        }
        // A key without a variant cannot be serialized.
        assertThrows(GeneralSecurityException.class, () -> CommonUtils.SINGLETON.serializeKey(new CmacKey(16, 0, null)));
    }
}
