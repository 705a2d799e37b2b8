// Stands in for an archive library's zip encoding (commons-compress ZipEncoding): decodes entry
// names with a charset.
package ek;

import java.nio.charset.Charset;

public final class k_2 {

    private final Charset charset;

    public k_2(Charset charset) {
        this.charset = charset;
    }

    public String decode(byte[] data) {
        return new String(data, charset);
    }
}
