// Stand-in for the multi-precision arithmetic library (natural numbers held as little-endian arrays
// of unsigned 32-bit words) that the field code calls under this short name.
package androidx.fragment.app;

public final class x_2 {
    private static final long M = 0xFFFFFFFFL;

    private x_2() {
    }

    /** z[0..len) += x[0..len); returns the carry out. */
    public static int J(int len, int[] x, int[] z) {
        long c = 0;
        for (int i = 0; i < len; i++) {
            c += (x[i] & M) + (z[i] & M);
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /** Whether x[0..len) and y[0..len) hold the same words. */
    public static boolean Q0(int len, int[] x, int[] y) {
        for (int i = 0; i < len; i++) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    /** Adds 1 to the low 16 words of z; returns the carry out. */
    public static int m1(int[] z) {
        return R(16, 1, z);
    }

    /** Adds the word x to z[0..len); returns the carry out. */
    public static int R(int len, int x, int[] z) {
        return Q(len, x, 0, z);
    }

    /** z[0..len) = x + y; returns the carry out. */
    public static int t(int len, int[] x, int[] y, int[] z) {
        long c = 0;
        for (int i = 0; i < len; i++) {
            c += (x[i] & M) + (y[i] & M);
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /** z[0..len) = x − y; returns −1 when it borrowed, else 0. */
    public static int P2(int len, int[] x, int[] y, int[] z) {
        long c = 0;
        for (int i = 0; i < len; i++) {
            c += (x[i] & M) - (y[i] & M);
            z[i] = (int) c;
            c >>= 32;
        }
        return (int) c;
    }

    /** Eight-word difference: z[0..8) = x − y; returns −1 when it borrowed, else 0. */
    public static int Y2(int[] x, int[] y, int[] z) {
        return P2(8, x, y, z);
    }

    /** Whether the eight-word x is at least the eight-word y. */
    public static boolean j1(int[] x, int[] y) {
        for (int i = 7; i >= 0; i--) {
            int c = Integer.compareUnsigned(x[i], y[i]);
            if (c != 0) {
                return c > 0;
            }
        }
        return true;
    }

    /** Eight-word product: zz[0..16) = x[0..8) · y[0..8). */
    public static void e2(int[] x, int[] y, int[] zz) {
        long[] t = new long[16];
        for (int i = 0; i < 8; i++) {
            long c = 0;
            long xi = x[i] & M;
            for (int j = 0; j < 8; j++) {
                c += xi * (y[j] & M) + t[i + j];
                t[i + j] = c & M;
                c >>>= 32;
            }
            t[i + 8] = c;
        }
        for (int i = 0; i < 16; i++) {
            zz[i] = (int) t[i];
        }
    }

    /** Eight-word square: zz[0..16) = x[0..8)². */
    public static void N2(int[] x, int[] zz) {
        e2(x, x, zz);
    }

    /** u[8..16) and v[16..24) both become their sum; returns the carry out. */
    public static int P(int[] u, int[] v) {
        long c = 0;
        for (int i = 0; i < 8; i++) {
            c += (u[8 + i] & M) + (v[16 + i] & M);
            u[8 + i] = (int) c;
            v[16 + i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /** z[zOff..zOff+8) += x[xOff..xOff+8) + cIn; returns the carry out. */
    public static int N(int xOff, int[] x, int zOff, int[] z, int cIn) {
        long c = cIn & M;
        for (int i = 0; i < 8; i++) {
            c += (x[xOff + i] & M) + (z[zOff + i] & M);
            z[zOff + i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /**
     * z[0..8) = |x[8..16) − y[0..8)|, the distance between x's high half and y's low half;
     * returns whether the high half is the larger or equal one.
     */
    public static boolean I0(int[] x, int[] y, int[] z) {
        boolean pos = true;
        for (int i = 7; i >= 0; i--) {
            int c = Integer.compareUnsigned(x[8 + i], y[i]);
            if (c != 0) {
                pos = c > 0;
                break;
            }
        }
        long c = 0;
        for (int i = 0; i < 8; i++) {
            long a = x[8 + i] & M;
            long b = y[i] & M;
            c += pos ? a - b : b - a;
            z[i] = (int) c;
            c >>= 32;
        }
        return pos;
    }

    /** Adds the word x to z at zPos, carrying up to word len; returns the carry out. */
    public static int Q(int len, int x, int zPos, int[] z) {
        long c = x & M;
        for (int i = zPos; i < len && c != 0; i++) {
            c += z[i] & M;
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /** z[zOff..zOff+len) += x[0..len); returns the carry out. */
    public static int K(int len, int[] x, int[] z, int zOff) {
        long c = 0;
        for (int i = 0; i < len; i++) {
            c += (x[i] & M) + (z[zOff + i] & M);
            z[zOff + i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /** z[zOff..zOff+len) −= x[0..len); returns −1 when it borrowed, else 0. */
    public static int a3(int len, int[] x, int[] z, int zOff) {
        long c = 0;
        for (int i = 0; i < len; i++) {
            c += (z[zOff + i] & M) - (x[i] & M);
            z[zOff + i] = (int) c;
            c >>= 32;
        }
        return (int) c;
    }

    /** z[zOff..zOff+len) += x · y[0..len) for the word x; returns the carry out. */
    public static int k2(int len, int x, int zOff, int[] y, int[] z) {
        long c = 0;
        long xx = x & M;
        for (int i = 0; i < len; i++) {
            c += xx * (y[i] & M) + (z[zOff + i] & M);
            z[zOff + i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /**
     * Bit permute step: swaps the bits of x under mask m with the bits s places above them.
     */
    public static long X(int s, long x, long m) {
        long t = (x ^ (x >>> s)) & m;
        return t ^ (t << s) ^ x;
    }

    /** Bit permute step on an int: swaps the bits of x under mask m with the bits s places above them. */
    public static int W(int x, int m, int s) {
        int t = (x ^ (x >>> s)) & m;
        return t ^ (t << s) ^ x;
    }

    /** Seven-word sum: z[0..7) = x + y; returns the carry out. */
    public static int y(int[] x, int[] y, int[] z) {
        return t(7, x, y, z);
    }

    /** Seven-word difference: z[0..7) = x − y; returns −1 when it borrowed, else 0. */
    public static int X2(int[] x, int[] y, int[] z) {
        return P2(7, x, y, z);
    }

    /** Whether the seven-word x is at least the seven-word y. */
    public static boolean i1(int[] x, int[] y) {
        for (int i = 6; i >= 0; i--) {
            int c = Integer.compareUnsigned(x[i], y[i]);
            if (c != 0) {
                return c > 0;
            }
        }
        return true;
    }

    /** Adds 1 to z at zPos, carrying up to word len; returns the carry out. */
    public static int n1(int len, int zPos, int[] z) {
        return Q(len, 1, zPos, z);
    }

    /** Takes 1 off z at zPos, borrowing up to word len; returns −1 when it borrowed out, else 0. */
    public static int y0(int len, int zPos, int[] z) {
        for (int i = zPos; i < len; i++) {
            if (--z[i] != -1) {
                return 0;
            }
        }
        return -1;
    }

    /** Seven-word product: zz[0..14) = x[0..7) · y[0..7). */
    public static void d2(int[] x, int[] y, int[] zz) {
        java.util.Arrays.fill(zz, 0, 14, 0);
        for (int i = 0; i < 7; i++) {
            zz[i + 7] = k2(7, x[i], i, y, zz);
        }
    }

    /** Seven-word square: zz[0..14) = x[0..7)². */
    public static void M2(int[] x, int[] zz) {
        d2(x, x, zz);
    }
}
