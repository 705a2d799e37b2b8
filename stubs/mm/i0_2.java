// Stand-in for the crypto library's DERUniversalString: four-byte characters, shown as '#' and
// the hex of the encoding; hands on to BouncyCastle's org.bouncycastle.asn1.DERUniversalString.
package mm;

import org.bouncycastle.asn1.ASN1UniversalString;
import org.bouncycastle.asn1.DERUniversalString;

public final class i0_2 extends x_2 implements d0 {
    public i0_2(byte[] contents) {
        super(new DERUniversalString(contents));
    }

    @Override
    public String i() {
        return ((ASN1UniversalString) primitive).getString();
    }
}
