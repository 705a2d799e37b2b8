// Stand-in for the crypto library's ASN1Primitive: an ASN.1 value with its DER encoding (tag,
// length, contents); D() reads back the types of this stand-in (OBJECT IDENTIFIER, UTF8String,
// UniversalString).
package mm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public abstract class x_2 implements g_2 {
    abstract int tag();

    abstract byte[] contents();

    @Override
    public x_2 h() {
        return this;
    }

    /** The encoding; only DER is known. */
    public byte[] s(String encoding) throws IOException {
        if (!"DER".equals(encoding)) {
            throw new IOException("unknown encoding: " + encoding);
        }
        byte[] contents = contents();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag());
        int length = contents.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            int size = 0;
            for (int l = length; l != 0; l >>>= 8) {
                size++;
            }
            out.write(0x80 | size);
            for (int i = (size - 1) * 8; i >= 0; i -= 8) {
                out.write(length >>> i);
            }
        }
        out.write(contents);
        return out.toByteArray();
    }

    /** Same type and same contents. */
    public boolean A(x_2 other) {
        return other != null && tag() == other.tag() && Arrays.equals(contents(), other.contents());
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof x_2 && A((x_2) o);
    }

    @Override
    public int hashCode() {
        return tag() * 31 + Arrays.hashCode(contents());
    }

    /** Reads one DER value that fills the bytes. */
    public static x_2 D(byte[] data) throws IOException {
        if (data.length < 2) {
            throw new IOException("truncated DER value");
        }
        int tag = data[0] & 0xff;
        int pos = 1;
        int length = data[pos++] & 0xff;
        if (length > 0x7f) {
            int size = length & 0x7f;
            if (size == 0 || size > 4 || pos + size > data.length) {
                throw new IOException("invalid DER length");
            }
            length = 0;
            for (int i = 0; i < size; i++) {
                length = length << 8 | (data[pos++] & 0xff);
            }
        }
        if (length < 0 || pos + length != data.length) {
            throw new IOException("DER length does not match the data");
        }
        byte[] contents = Arrays.copyOfRange(data, pos, data.length);
        switch (tag) {
            case 0x06:
                return p_2.fromContents(contents);
            case 0x0c:
                return new l1_2(new String(contents, java.nio.charset.StandardCharsets.UTF_8));
            case 0x1c:
                return new i0_2(contents);
            default:
                throw new IOException("unknown tag " + tag + " encountered");
        }
    }
}
