/*
 * Tests DottedNameField in its three uses: encoding a position and text into bytes, walking the
 * dot-separated parts of its text, and handing a payload and position to a PayloadListener.
 */
package app.text.cursor;

import static org.junit.Assert.*;

import app.core.Payload;
import app.core.PayloadListener;
import org.junit.Test;

public class DottedNameFieldTest {

    @Test
    public void encodeWritesPositionTextAndTerminator() {
        // Position 0x0102 is written low byte first (2, 1), each char as two bytes low byte first,
        // then a two-byte zero: 2 + 6 + 2 = 10 bytes at indexes 1 to 10, leaving indexes 0 and 11
        // untouched.
        DottedNameField field = new DottedNameField(0x0102, "a.b");
        byte[] out = new byte[12];
        assertEquals(field.size(), field.encode(out, 1));
        assertArrayEquals(new byte[] {0, 2, 1, 'a', 0, '.', 0, 'b', 0, 0, 0, 0}, out);
    }

    @Test
    public void nextSegmentWalksDottedParts() {
        // The two adjacent dots yield an empty part. Once the parts run out, every later call
        // keeps returning null.
        DottedNameField field = new DottedNameField("a..bc");
        assertEquals("a", field.nextSegment());
        assertEquals("", field.nextSegment());
        assertEquals("bc", field.nextSegment());
        assertNull(field.nextSegment());
        assertNull(field.nextSegment());
    }

    @Test
    public void invokeHandsValueAndPosition() {
        Payload payload = new Payload() {};
        Object[] seen = new Object[2];
        PayloadListener listener = (p, position) -> { seen[0] = p; seen[1] = position; };
        // The 7 given to the constructor comes back as the listener's position argument.
        new DottedNameField(7, payload).invoke(listener);
        assertSame(payload, seen[0]);
        assertEquals(7, seen[1]);
    }
}
