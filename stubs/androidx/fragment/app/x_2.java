// Stand-in for the multi-precision arithmetic library (natural numbers held as little-endian arrays
// of unsigned 32-bit words) that the field code calls under this short name; each member hands on
// to BouncyCastle's Nat, Nat224, Nat256 and Bits.
package androidx.fragment.app;

import org.bouncycastle.math.raw.Bits;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat224;
import org.bouncycastle.math.raw.Nat256;

public final class x_2 {
    private x_2() {
    }

    public static int J(int len, int[] x, int[] z) {
        return Nat.addTo(len, x, z);
    }

    public static boolean Q0(int len, int[] x, int[] y) {
        return Nat.eq(len, x, y);
    }

    /** Adds 1 to the low 16 words of z. */
    public static int m1(int[] z) {
        return Nat.inc(16, z);
    }

    public static int R(int len, int x, int[] z) {
        return Nat.addWordTo(len, x, z);
    }

    public static int t(int len, int[] x, int[] y, int[] z) {
        return Nat.add(len, x, y, z);
    }

    public static int P2(int len, int[] x, int[] y, int[] z) {
        return Nat.sub(len, x, y, z);
    }

    public static int Y2(int[] x, int[] y, int[] z) {
        return Nat256.sub(x, y, z);
    }

    public static boolean j1(int[] x, int[] y) {
        return Nat256.gte(x, y);
    }

    public static void e2(int[] x, int[] y, int[] zz) {
        Nat256.mul(x, y, zz);
    }

    public static void N2(int[] x, int[] zz) {
        Nat256.square(x, zz);
    }

    /** u[8..16) and v[16..24) both become their sum. */
    public static int P(int[] u, int[] v) {
        return Nat256.addToEachOther(u, 8, v, 16);
    }

    public static int N(int xOff, int[] x, int zOff, int[] z, int cIn) {
        return Nat256.addTo(x, xOff, z, zOff, cIn);
    }

    /** z[0..8) = |x[8..16) − y[0..8)|; returns whether the high half of x is the larger or equal one. */
    public static boolean I0(int[] x, int[] y, int[] z) {
        return Nat256.diff(x, 8, y, 0, z, 0);
    }

    public static int Q(int len, int x, int zPos, int[] z) {
        return Nat.addWordAt(len, x, z, zPos);
    }

    public static int K(int len, int[] x, int[] z, int zOff) {
        return Nat.addTo(len, x, 0, z, zOff);
    }

    public static int a3(int len, int[] x, int[] z, int zOff) {
        return Nat.subFrom(len, x, 0, z, zOff);
    }

    public static int k2(int len, int x, int zOff, int[] y, int[] z) {
        return Nat.mulWordAddTo(len, x, y, 0, z, zOff);
    }

    public static long X(int s, long x, long m) {
        return Bits.bitPermuteStep(x, m, s);
    }

    public static int W(int x, int m, int s) {
        return Bits.bitPermuteStep(x, m, s);
    }

    public static int y(int[] x, int[] y, int[] z) {
        return Nat224.add(x, y, z);
    }

    public static int X2(int[] x, int[] y, int[] z) {
        return Nat224.sub(x, y, z);
    }

    public static boolean i1(int[] x, int[] y) {
        return Nat224.gte(x, y);
    }

    public static int n1(int len, int zPos, int[] z) {
        return Nat.incAt(len, z, zPos);
    }

    public static int y0(int len, int zPos, int[] z) {
        return Nat.decAt(len, z, zPos);
    }

    public static void d2(int[] x, int[] y, int[] zz) {
        Nat224.mul(x, y, zz);
    }

    public static void M2(int[] x, int[] zz) {
        Nat224.square(x, zz);
    }
}
