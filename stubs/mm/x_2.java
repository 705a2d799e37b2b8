// Stand-in for the crypto library's ASN1Primitive: an ASN.1 value, handed on to BouncyCastle's
// org.bouncycastle.asn1.ASN1Primitive; D() reads a value back as the types of this stand-in.
package mm;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1UTF8String;
import org.bouncycastle.asn1.ASN1UniversalString;

public class x_2 implements g_2 {
    final ASN1Primitive primitive;

    x_2(ASN1Primitive primitive) {
        this.primitive = primitive;
    }

    @Override
    public x_2 h() {
        return this;
    }

    public byte[] s(String encoding) throws IOException {
        return primitive.getEncoded(encoding);
    }

    /** Same type and same contents. */
    public boolean A(x_2 other) {
        return other != null && primitive.equals(other.primitive);
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof x_2 && A((x_2) o);
    }

    @Override
    public int hashCode() {
        return primitive.hashCode();
    }

    /** Reads one value that fills the bytes. */
    public static x_2 D(byte[] data) throws IOException {
        ASN1Primitive primitive = ASN1Primitive.fromByteArray(data);
        if (primitive instanceof ASN1ObjectIdentifier) {
            return new p_2(((ASN1ObjectIdentifier) primitive).getId());
        }
        if (primitive instanceof ASN1UTF8String) {
            return new l1_2(((ASN1UTF8String) primitive).getString());
        }
        if (primitive instanceof ASN1UniversalString) {
            return new i0_2(((ASN1UniversalString) primitive).getOctets());
        }
        return new x_2(primitive);
    }
}
