/*
 * Reads one DER tag-length-value per readValue call from a DataInputStream that wraps the given
 * stream. The identifier must match the tag, the length may be in short or long form, and exactly
 * that many content bytes follow. A wrong identifier or an unsupported length throws IOException;
 * a stream that ends early throws EOFException.
 */
package common;

import asn1.Tag;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads DER-encoded values (identifier, definite length, contents) from a stream.
 */
public final class Decoder {
    public final DataInputStream in;

    public Decoder(InputStream in) {
        this.in = new DataInputStream(in);
    }

    /**
     * Reads one value of the given tag and returns its contents octets.
     */
    public byte[] readValue(Tag<?> tag) throws IOException {
        int identifier = in.readUnsignedByte();
        if (identifier != tag.identifier())
            throw new IOException("Expected identifier " + tag.identifier() + " but got " + identifier);
        int length = in.readUnsignedByte();
        // Long form: the low bits give the number of length octets that follow.
        if ((length & 0x80) != 0) {
            int count = length & 0x7f;
            // A count of 0 is the indefinite form, which DER forbids; more than four octets cannot
            // be held in an int.
            if (count == 0 || count > 4)
                throw new IOException("Unsupported length encoding");
            length = 0;
            // Example: 0x82 0x01 0x00 gives count 2 and length (0x01 << 8) | 0x00 = 256.
            for (int i = 0; i < count; i++)
                length = (length << 8) | in.readUnsignedByte();
        }
        byte[] contents = new byte[length];
        in.readFully(contents);
        return contents;
    }
}
