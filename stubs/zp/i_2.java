// Stand-in for the crypto library's string helpers; hands on to BouncyCastle's
// org.bouncycastle.util.Strings.
package zp;

import org.bouncycastle.util.Strings;

public final class i_2 {
    private i_2() {
    }

    /** Lower-cases the ASCII letters only, whatever the locale. */
    public static String d(String s) {
        return Strings.toLowerCase(s);
    }
}
