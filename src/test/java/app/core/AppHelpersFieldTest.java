/*
 * Checks AppHelpers' multi-word field arithmetic against BigInteger references, together with
 * little-endian byte codecs, a file-time conversion and a modular rolling hash. The fields are the
 * P521 prime field over 17 little-endian 32-bit words, the P256 field over 8 words, and a binary
 * field of degree 233 over 64-bit longs. Helper methods convert between word arrays and
 * BigInteger, and a seeded Random makes every run draw the same operands.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Random;

import org.junit.Test;

public class AppHelpersFieldTest {
    private static final AppHelpers.Companion H = AppHelpers.Companion;
    /**
     * This is 2^521 − 1, and 17 words hold 544 bits, which leaves 23 spare bits in the top word.
     */
    private static final BigInteger P521 = BigInteger.ONE.shiftLeft(521).subtract(BigInteger.ONE);
    /**
     * Built as 2^256 − 2^224 − 2^96 + 2^64 − 1.
     */
    private static final BigInteger P256 = BigInteger.ONE.shiftLeft(256).subtract(BigInteger.ONE.shiftLeft(224))
            .subtract(BigInteger.ONE.shiftLeft(96)).add(BigInteger.ONE.shiftLeft(64)).subtract(BigInteger.ONE);
    /**
     * Bits 233, 74 and 0 set, which is the polynomial x^233 + x^74 + 1 that polyMod subtracts.
     */
    private static final BigInteger POLY = BigInteger.ONE.shiftLeft(233).setBit(74).setBit(0);
    /**
     * The fixed seed makes a failure reproduce with the same operands.
     */
    private final Random random = new Random(14);

    private static BigInteger big(int[] w) {
        BigInteger r = BigInteger.ZERO;
        // Word 0 is least significant, and the mask reads each word unsigned, so -1 contributes
        // 2^32 − 1 rather than a negative value.
        for (int i = w.length - 1; i >= 0; i--) {
            r = r.shiftLeft(32).or(BigInteger.valueOf(w[i] & 0xFFFFFFFFL));
        }
        return r;
    }

    private static BigInteger big(long[] w) {
        BigInteger r = BigInteger.ZERO;
        for (int i = w.length - 1; i >= 0; i--) {
            // Works 64 bits at a time, and the unsigned string stops a set top bit from making the
            // word negative.
            r = r.shiftLeft(64).or(new BigInteger(Long.toUnsignedString(w[i])));
        }
        return r;
    }

    private static int[] words(BigInteger v, int n) {
        int[] w = new int[n];
        for (int i = 0; i < n; i++) {
            // intValue keeps the low 32 bits of each shifted value, and bits beyond 32·n are
            // dropped.
            w[i] = v.shiftRight(32 * i).intValue();
        }
        return w;
    }

    private int[] below(BigInteger bound, int n) {
        // Draws bitLength(bound) random bits and then reduces them, so the result lies in [0,
        // bound).
        return words(new BigInteger(bound.bitLength(), random).mod(bound), n);
    }

    /** Carry-less product reduced modulo x^233 + x^74 + 1, the reference for the binary field. */
    private static BigInteger clmul(BigInteger a, BigInteger b) {
        // Multiplies over GF(2) by shift and XOR: for each set bit i of b, a shifted by i is XORed
        // in, with no reduction, so 0b11 times 0b11 gives 0b101.
        BigInteger r = BigInteger.ZERO;
        for (int i = 0; i < b.bitLength(); i++) {
            if (b.testBit(i)) {
                r = r.xor(a.shiftLeft(i));
            }
        }
        return r;
    }

    private static BigInteger polyMod(BigInteger a) {
        // Each pass XORs the polynomial aligned to the top bit, which clears it. For bitLength 235
        // the shift is 1, so bit 234 cancels, and the loop stops once the degree is at most 232.
        while (a.bitLength() > 233) {
            a = a.xor(POLY.shiftLeft(a.bitLength() - 234));
        }
        return a;
    }

    private long[] field233() {
        long[] x = new long[4];
        for (int i = 0; i < 4; i++) {
            x[i] = random.nextLong();
        }
        // Keeps 41 bits of the top long, so operands have at most 3·64 + 41 = 233 bits.
        x[3] &= 0x1ffffffffffL;
        return x;
    }

    @Test
    public void p521FieldAgreesWithBigInteger() {
        for (int n = 0; n < 50; n++) {
            int[] x = below(P521, 17), y = below(P521, 17), z = new int[17];
            BigInteger bx = big(x), by = big(y);
            // The result must be fully reduced, not merely congruent.
            H.mulModP(x, y, z);
            assertEquals(bx.multiply(by).mod(P521), big(z));
            H.square521(x, z);
            assertEquals(bx.multiply(bx).mod(P521), big(z));
            H.add521(x, y, z);
            assertEquals(bx.add(by).mod(P521), big(z));
            H.subtract521(x, y, z);
            // A negative difference must wrap to the positive residue, as BigInteger.mod does.
            assertEquals(bx.subtract(by).mod(P521), big(z));
            int[] zz = new int[33];
            // The square stays unreduced: 33 words (1056 bits) hold the square of up to 1042 bits
            // exactly.
            H.squareWide(x, zz);
            assertEquals(bx.multiply(bx), big(zz));
            // Feeds a 33-word product and expects a reduced 17-word residue.
            H.reduceField(words(bx.multiply(by), 33), z);
            assertEquals(bx.multiply(by).mod(P521), big(z));
            int[] c = words(bx, 17);
            // Fills the whole top word with random bits, so the input can reach 2^544, far past
            // the 9 field bits in word 16 (521 − 512), and reduceCarry521 reduces it in place.
            c[16] = random.nextInt();
            BigInteger bc = big(c);
            H.reduceCarry521(c);
            assertEquals(bc.mod(P521), big(c));
        }
    }

    @Test
    public void p521EdgeValuesReduceFully() {
        int[] p = words(P521, 17), one = words(BigInteger.ONE, 17), z = new int[17];
        // Boundary cases: (P − 1) + 1 must give 0, 0 − 1 must give P − 1, and P itself must reduce
        // to 0 rather than stay as a non-canonical equivalent.
        H.add521(words(P521.subtract(BigInteger.ONE), 17), one, z);
        assertEquals(BigInteger.ZERO, big(z));
        H.subtract521(new int[17], one, z);
        assertEquals(P521.subtract(BigInteger.ONE), big(z));
        H.reduceCarry521(p);
        assertEquals(BigInteger.ZERO, big(p));
    }

    @Test
    public void field256AgreesWithBigInteger() {
        for (int n = 0; n < 100; n++) {
            int[] x = below(P256, 8), y = below(P256, 8), z = new int[8];
            BigInteger bx = big(x), by = big(y);
            H.multiply256(x, y, z);
            // Both sides are compared modulo P256, so these operations may leave a result in
            // [P256, 2^256) that is only congruent.
            assertEquals(bx.multiply(by).mod(P256), big(z).mod(P256));
            H.square256(x, z);
            assertEquals(bx.multiply(bx).mod(P256), big(z).mod(P256));
            // Three squarings give x^8, since 2^3 = 8.
            H.squareTimes256(3, x, z);
            assertEquals(bx.modPow(BigInteger.valueOf(8), P256), big(z).mod(P256));
            H.subtract256(x, y, z);
            assertEquals(bx.subtract(by).mod(P256), big(z).mod(P256));
            // A random 512-bit input is as wide as the product of two field elements.
            int[] xx = words(new BigInteger(512, random), 16);
            H.reduce256(xx, z);
            assertEquals(big(xx).mod(P256), big(z).mod(P256));
            z = words(bx, 8);
            int w = random.nextInt(1 << 20);
            // w is below 2^20 and sits above bit 256, so the expected value adds w·2^256 before
            // reducing.
            H.reduce32(z, w);
            assertEquals(bx.add(BigInteger.valueOf(w).shiftLeft(256)).mod(P256), big(z).mod(P256));
        }
        int[] z = words(P256, 8);
        // Unlike the checks in the loop, these require an exact 0, so P256 itself must map to the
        // canonical zero.
        H.addPInverse(z);
        assertEquals(BigInteger.ZERO, big(z));
        z = words(P256, 8);
        H.reduce32(z, 0);
        assertEquals(BigInteger.ZERO, big(z));
    }

    @Test
    public void binaryFieldAgreesWithPolynomialReference() {
        for (int n = 0; n < 50; n++) {
            long[] x = field233(), y = field233(), z = new long[4], wide = new long[8];
            BigInteger bx = big(x), by = big(y);
            H.multiplyField(x, y, wide);
            // The unreduced carry-less product fills 8 longs, and operands below 2^233 give at
            // most 465 bits.
            assertEquals(clmul(bx, by), big(wide));
            H.reduceLongs(wide, z);
            // Reducing the 8-long product, and multiplying and reducing in one call, must both
            // match the reference.
            assertEquals(polyMod(clmul(bx, by)), big(z));
            H.multiplyAndReduce(x, y, z);
            assertEquals(polyMod(clmul(bx, by)), big(z));
            long[] sum = new long[8];
            // Addition in this field is XOR, word by word.
            H.addLongs(wide, new long[]{1, 2, 3, 4, 5, 6, 7, 8}, sum);
            assertEquals(big(wide).xor(big(new long[]{1, 2, 3, 4, 5, 6, 7, 8})), big(sum));
            long[] limbs = new long[4];
            // Splits the 233 bits into four 59-bit limbs, least significant first, since 4·59 =
            // 236 bits cover them.
            H.unpackField(x, limbs);
            BigInteger joined = BigInteger.ZERO;
            for (int i = 3; i >= 0; i--) {
                joined = joined.shiftLeft(59).or(BigInteger.valueOf(limbs[i]));
            }
            assertEquals(bx, joined);
            // Masks to 59 bits (2^59 − 1), so the product has at most 117 bits: out[0] holds the
            // low 59 bits and out[1] the rest.
            long a = x[0] & 0x7ffffffffffffffL, b = y[0] & 0x7ffffffffffffffL;
            long[] u = new long[8], out = new long[2];
            H.multiplyBits(u, a, b, out, 0);
            assertEquals(clmul(BigInteger.valueOf(a), BigInteger.valueOf(b)),
                    BigInteger.valueOf(out[1]).shiftLeft(59).or(BigInteger.valueOf(out[0])));
        }
    }

    @Test
    public void littleEndianAndFileTime() {
        byte[] buf = {0x34, 0x12, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0x80, 0, 0};
        assertEquals(0x1234, H.readUint16LE(buf, 0));
        // Bytes 2 to 5 are ff ff ff 80, which read little-endian as 0x80ffffff, a negative int, so
        // readInt32LE is signed.
        assertEquals(0x80ffffff, H.readInt32LE(buf, 2));
        byte[] out = new byte[8];
        H.writeInt64LE(0x0102030405060708L, 0, out);
        assertEquals(0x0102030405060708L, H.readInt64LE(out, 0));
        // Only the low bits fit: 0x1ABCDEF01 stores 0xABCDEF01 in four bytes, and 0x12345 stores
        // 0x2345 in two.
        H.writeInt32LE(0x1ABCDEF01L, 0, out);
        assertEquals(0xABCDEF01, H.readInt32LE(out, 0));
        H.writeInt16LE(0x12345L, 4, out);
        assertEquals(0x2345, H.readUint16LE(out, 4));
        // The stored value is (millis + 11644473600000) · 10000, so 1000 ms gives
        // 116444736010000000 and reading reverses it. Writing 0 ms reads back as −11644473600000,
        // the value a stored raw 0 gives.
        H.writeFileTime(1000L, 0, out);
        assertEquals(116444736010000000L, H.readInt64LE(out, 0));
        assertEquals(1000L, H.readFileTime(out, 0));
        H.writeFileTime(0L, 0, out);
        assertEquals(-11644473600000L, H.readFileTime(out, 0));
    }

    @Test
    public void powModAndRollingHash() {
        // The modulus for both powMod and rollingHash.
        BigInteger m = BigInteger.valueOf(1073807359L);
        // The exponent comes first, then the base, so this is 123456789 raised to 1000003.
        assertEquals(BigInteger.valueOf(123456789).modPow(BigInteger.valueOf(1000003), m).longValue(),
                H.powMod(1000003, 123456789L));
        // Each token's term is its TokenHasher hash plus 2147483647, reduced modulo m.
        long a = (TokenHasher.hash("a") + 2147483647L) % 1073807359L;
        long b = (TokenHasher.hash("b") + 2147483647L) % 1073807359L;
        assertEquals(a, H.rollingHash(new String[]{"a", "b"}, 1));
        // With a window of 2, the first term is multiplied by 16785407 and the second added, all
        // modulo m, while a window of 1 counts only the first token.
        assertEquals((a * 16785407L % 1073807359L + b) % 1073807359L, H.rollingHash(new String[]{"a", "b"}, 2));
    }
}
