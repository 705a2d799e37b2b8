/*
 * Tests the DER handling of BIT STRING values. BitStringType writes a BitString through an
 * Encoder, and BitString.TYPE's parser reads bytes back through a Decoder. The tests cover
 * well-formed encodings, refused encodings, and BitString's equals, hashCode and toString.
 */
package asn1;

import static org.junit.Assert.*;

import common.Decoder;
import encoding.Encoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.EnumSet;
import org.junit.Test;
import types.BitString;

public class BitStringTypeTest {

    /**
     * Wraps the given bytes in a Decoder and reads a single value through BitString.TYPE's parser.
     */
    private static BitString parse(byte... der) throws IOException {
        return (BitString) BitString.TYPE.newParser(new Decoder(new ByteArrayInputStream(der))).read();
    }

    @Test
    public void bitStringTypeWritesAndReadsDer() throws IOException {
        BitStringType type = new BitStringType(EnumSet.of(TagForm.PRIMITIVE));
        assertEquals(TagClass.UNIVERSAL, type.tagClass);
        assertEquals(TagForm.PRIMITIVE, type.form);
        assertEquals(3, type.identifier());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        type.newSerializer(new Encoder(out)).write(new BitString("101"));
        // Tag 3 with length 2, then 5 unused trailing bits, because 3 bits fill 8 - 5 of the last
        // octet. "101" is padded left-aligned into 1010 0000, which is 0xa0.
        assertArrayEquals(new byte[] {3, 2, 5, (byte) 0xa0}, out.toByteArray());
        assertEquals(new BitString("101"), parse(out.toByteArray()));
        // Length 1 holds only the unused-bit count 0 and no data octets, so the bits read back as
        // an empty string.
        assertEquals("", parse((byte) 3, (byte) 1, (byte) 0).bits);
    }

    @Test
    public void parserRefusesBadInput() {
        // The first input is refused for tag 4, the second for an unused-bit count of 8 (DER
        // allows 0 to 7), and the third for a length of 3 with only one content byte following.
        assertThrows(IOException.class, () -> parse((byte) 4, (byte) 1, (byte) 0));
        assertThrows(IOException.class, () -> parse((byte) 3, (byte) 2, (byte) 8, (byte) 0));
        assertThrows(IOException.class, () -> parse((byte) 3, (byte) 3, (byte) 0));
    }

    @Test
    public void taggedValueEqualityHashAndText() {
        BitString a = new BitString("10");
        assertEquals(a, new BitString("10"));
        assertNotEquals(a, new BitString("100"));
        assertEquals(3, a.hashCode());
        assertEquals("BitString[10]", a.toString());
        // Null bits still print, as "null", and two null-bit values compare equal.
        assertEquals("BitString[null]", new BitString(null).toString());
        assertEquals(new BitString(null), new BitString(null));
    }
}
