// Stand-in for the crypto library's ASN1Set as an X.500 RDN holds it: the attribute values.
package kn;

public final class c_2 {
    public final a_2[] c;

    public c_2(a_2[] values) {
        this.c = values.clone();
    }
}
