// Stand-in for the crypto library's ASN1ObjectIdentifier: a dotted OID such as "2.5.4.3", handed on
// to BouncyCastle's org.bouncycastle.asn1.ASN1ObjectIdentifier.
package mm;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class p_2 extends x_2 {
    /** The dotted identifier. */
    public final String c;

    public p_2(String identifier) {
        super(new ASN1ObjectIdentifier(identifier));
        this.c = identifier;
    }
}
