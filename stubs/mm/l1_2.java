// Stand-in for the crypto library's DERUTF8String; hands on to BouncyCastle's
// org.bouncycastle.asn1.DERUTF8String.
package mm;

import org.bouncycastle.asn1.ASN1UTF8String;
import org.bouncycastle.asn1.DERUTF8String;

public final class l1_2 extends x_2 implements d0 {
    public l1_2(String string) {
        super(new DERUTF8String(string));
    }

    @Override
    public String i() {
        return ((ASN1UTF8String) primitive).getString();
    }
}
