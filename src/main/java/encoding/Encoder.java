/*
 * Writes each value in one call as the identifier byte, the length octets and the contents;
 * nothing is flushed.
 */
package encoding;

import asn1.Tag;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes DER-encoded values (identifier, shortest definite length, contents) to a stream.
 */
public final class Encoder {
    public final OutputStream out;

    public Encoder(OutputStream out) {
        this.out = out;
    }

    public void writeValue(Tag<?> tag, byte[] contents) throws IOException {
        out.write(tag.identifier());
        int length = contents.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            // Counts the octets the length needs: 300 has 9 significant bits, so (9 + 7) / 8 = 2
            // and the header is 0x82 0x01 0x2C.
            int count = (32 - Integer.numberOfLeadingZeros(length) + 7) / 8;
            out.write(0x80 | count);
            for (int i = count - 1; i >= 0; i--)
                out.write(length >>> (i * 8));
        }
        out.write(contents);
    }
}
