// Stand-in for the crypto library's string helpers (org.bouncycastle.util.Strings).
package zp;

public final class i_2 {
    private i_2() {
    }

    /** Lower-cases the ASCII letters only, whatever the locale. */
    public static String d(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 'A' && chars[i] <= 'Z') {
                chars[i] = (char) (chars[i] + ('a' - 'A'));
            }
        }
        return new String(chars);
    }
}
