/*
 * Represents an ASN.1 BIT STRING as text of '0' and '1' characters. A Parser and a Serializer
 * convert it from and to its primitive contents octets through the shared TYPE, each the inverse
 * of the other.
 */
package types;

import asn1.BitStringType;
import asn1.TagForm;
import asn1.TaggedValue;
import codec.Codec;
import common.Decoder;
import encoding.Encoder;

import java.io.IOException;
import java.util.EnumSet;

/**
 * An ASN.1 BIT STRING; its value is the bits as a string of '0' and '1', first bit first.
 */
public final class BitString extends TaggedValue<String> {
    public static final BitStringType TYPE = new BitStringType(EnumSet.of(TagForm.PRIMITIVE));

    public final String bits;

    public BitString(String bits) {
        super(TYPE);
        this.bits = bits;
    }

    @Override
    public String getValue() {
        return bits;
    }

    /**
     * Reads contents of an initial octet giving the unused bits of the last octet, then the bits
     * from the high bit down.
     */
    public static final class Parser implements Codec<BitString> {
        public final Decoder source;

        public Parser(Decoder source) {
            this.source = source;
        }

        @Override
        public BitString read() throws IOException {
            byte[] contents = source.readValue(TYPE);
            // Rejects empty contents, an unused-bit count outside 0 to 7, and a nonzero count with
            // no data octets after it.
            if (contents.length == 0 || contents[0] < 0 || contents[0] > 7
                    || (contents.length == 1 && contents[0] != 0))
                throw new IOException("Invalid BIT STRING contents");
            // Example: contents {6, 0x80} give 1 * 8 - 6 = 2 bits.
            int count = (contents.length - 1) * 8 - contents[0];
            StringBuilder bits = new StringBuilder(count);
            // Sign extension of the byte does no harm, because after a shift of at most 7 only the
            // low bit is kept. For {6, 0x80}, i 0 reads bit 7 as '1' and i 1 reads bit 6 as '0',
            // giving "10".
            for (int i = 0; i < count; i++)
                bits.append((contents[1 + i / 8] >> (7 - i % 8) & 1) != 0 ? '1' : '0');
            return new BitString(bits.toString());
        }
    }

    /**
     * Writes the bits in the form Parser reads, with the unused bits of the last octet zero.
     */
    public static final class Serializer implements Codec<BitString> {
        public final Encoder target;

        public Serializer(Encoder target) {
            this.target = target;
        }

        @Override
        public void write(BitString value) throws IOException {
            int count = value.bits.length();
            byte[] contents = new byte[1 + (count + 7) / 8];
            // The unused count pads the last octet to 8 bits: for 2 bits it is 6, and for 0 or 8
            // bits it is 0. Empty bits therefore give contents {0}, which Parser accepts.
            contents[0] = (byte) ((8 - count % 8) % 8);
            for (int i = 0; i < count; i++) {
                // Any character other than '1' is written as a 0 bit; 0x80 >> (i % 8) sets bit 7 -
                // i % 8 of the octet, the same bit Parser reads back.
                if (value.bits.charAt(i) == '1')
                    contents[1 + i / 8] |= 0x80 >> (i % 8);
            }
            target.writeValue(TYPE, contents);
        }
    }
}
