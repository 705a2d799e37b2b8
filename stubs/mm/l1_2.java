// Stand-in for the crypto library's DERUTF8String.
package mm;

import java.nio.charset.StandardCharsets;

public final class l1_2 extends x_2 implements d0 {
    private final String string;

    public l1_2(String string) {
        this.string = string;
    }

    @Override
    int tag() {
        return 0x0c;
    }

    @Override
    byte[] contents() {
        return string.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String i() {
        return string;
    }
}
