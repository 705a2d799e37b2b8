// Stand-in for the crypto library's hex codec; hands on to BouncyCastle's
// org.bouncycastle.util.encoders.Hex.
package aq;

import org.bouncycastle.util.encoders.Hex;

public final class c_2 {
    private c_2() {
    }

    /** Lower-case hex of the bytes. */
    public static String f(byte[] data) {
        return Hex.toHexString(data);
    }

    /** Decodes the last length characters of s, two hex digits a byte. */
    public static byte[] b(int length, String s) {
        return Hex.decodeStrict(s, s.length() - length, length);
    }
}
