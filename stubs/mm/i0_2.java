// Stand-in for the crypto library's DERUniversalString: four-byte characters, shown as '#' and
// the hex of the encoding.
package mm;

import java.io.IOException;

public final class i0_2 extends x_2 implements d0 {
    private final byte[] contents;

    public i0_2(byte[] contents) {
        this.contents = contents.clone();
    }

    @Override
    int tag() {
        return 0x1c;
    }

    @Override
    byte[] contents() {
        return contents.clone();
    }

    @Override
    public String i() {
        try {
            return "#" + aq.c_2.f(s("DER"));
        } catch (IOException e) {
            throw new IllegalStateException("internal error encoding UniversalString");
        }
    }
}
