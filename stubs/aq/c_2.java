// Stand-in for the crypto library's hex codec (org.bouncycastle.util.encoders.Hex).
package aq;

import java.io.IOException;

public final class c_2 {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private c_2() {
    }

    /** Lower-case hex of the bytes. */
    public static String f(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
        }
        return sb.toString();
    }

    /** Decodes the last length characters of s, two hex digits a byte. */
    public static byte[] b(int length, String s) throws IOException {
        if (length < 0 || length > s.length() || length % 2 != 0) {
            throw new IOException("invalid hex length: " + length);
        }
        int start = s.length() - length;
        byte[] out = new byte[length / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(start + 2 * i), 16);
            int lo = Character.digit(s.charAt(start + 2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IOException("invalid characters encountered in Hex string");
            }
            out[i] = (byte) (hi << 4 | lo);
        }
        return out;
    }
}
