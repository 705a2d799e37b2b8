// Stand-in for the crypto library's X.500 AttributeTypeAndValue: an attribute type (OID) and its
// value.
package kn;

import mm.g_2;
import mm.p_2;

public final class a_2 {
    public final p_2 c;
    public final g_2 d;

    public a_2(p_2 type, g_2 value) {
        this.c = type;
        this.d = value;
    }
}
