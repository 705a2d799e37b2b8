/*
 * Checks two stream wrappers byte by byte. LittleEndianDataOutputStream writes multi-byte
 * primitives lowest byte first over a ForwardingOutputStream. CountingInputStream tracks bytesRead
 * through reads, skips, mark and reset.
 */
package app.stream;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.junit.Test;

public class StreamJobsTest {

    @Test
    public void littleEndianOutputWritesLowByteFirst() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The forwarding stream sits between the writer and the byte buffer, so close must pass
        // everything through to the buffer.
        LittleEndianDataOutputStream out = new LittleEndianDataOutputStream(new ForwardingOutputStream(bytes));
        out.writeShort(0x1234);
        out.writeInt(0x11223344);
        out.writeLong(0x0102030405060708L);
        out.writeChar('A');
        out.writeFloat(1f);
        out.writeDouble(1d);
        out.writeBoolean(true);
        out.writeByte(0x7f);
        out.writeUTF("hi");
        out.close();
        // Worked example: 0x1234 becomes 34 12, char 'A' becomes 41 00, and float 1.0 (bits
        // 0x3f800000) becomes 00 00 80 3f. writeUTF still puts its length first as 00 02, high
        // byte first, before "hi".
        assertArrayEquals(new byte[] {0x34, 0x12, 0x44, 0x33, 0x22, 0x11, 8, 7, 6, 5, 4, 3, 2, 1, 0x41, 0,
                0, 0, (byte) 0x80, 0x3f, 0, 0, 0, 0, 0, 0, (byte) 0xf0, 0x3f, 1, 0x7f, 0, 2, 'h', 'i'},
                bytes.toByteArray());
    }

    @Test
    public void countingInputCountsReadsSkipsAndMarks() throws IOException {
        CountingInputStream in = new CountingInputStream(new ByteArrayInputStream(new byte[10]));
        try {
            // Reset before any mark throws IOException with the message "Mark not set".
            in.reset();
            fail();
        } catch (IOException e) {
            assertEquals("Mark not set", e.getMessage());
        }
        in.read();
        in.mark(10);
        assertEquals(4, in.read(new byte[4]));
        assertEquals(2, in.skip(2));
        // One single read plus four bytes plus two skipped gives 7.
        assertEquals(7, in.bytesRead);
        in.reset();
        // Reset restores the count saved at mark time, which was 1, not 0.
        assertEquals(1, in.bytesRead);
        // Only 9 of the 10 bytes remain after the reset position, so a skip of 20 stops at 9.
        assertEquals(9, in.skip(20));
        assertEquals(-1, in.read());
        // The read at end of stream returns -1 and adds nothing, so the count stays at the full
        // 10.
        assertEquals(10, in.bytesRead);
    }
}
