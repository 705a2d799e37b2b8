/*
 * Holds a value and an int position with three uses. nextSegment walks dot-separated text, encode
 * writes a record, and invoke hands both fields to a PayloadListener. invoke needs the value to be
 * a Payload; the other methods cast it to String.
 */
package app.text.cursor;

import app.core.ByteUtils;
import app.core.ListenerInvoker;
import app.core.Payload;
import app.core.PayloadListener;

import java.nio.charset.StandardCharsets;

import app.io.ByteEncodable;

public final class DottedNameField implements ByteEncodable, ListenerInvoker {

    public Object value;

    /**
     * Index where the next segment starts. -1 means the last segment was already returned.
     */
    public int position;

    public DottedNameField(String string) {
        this.value = string;
        this.position = 0;
    }

    public DottedNameField(int position, Object name) {
        this.position = position;
        this.value = name;
    }

    @Override
    public final void invoke(Object listener) {
        ((PayloadListener) listener).onPayload((Payload) this.value, this.position);
    }

    // Writes the position, the UTF-16LE text and a zero terminator; returns the byte count.
    @Override
    public final int encode(byte[] array, int n) {
        ByteUtils.writeUInt16(this.position, n, array);
        int offset = n + 2;
        final byte[] bytes = ((String) this.value).getBytes(StandardCharsets.UTF_16LE);
        System.arraycopy(bytes, 0, array, offset, bytes.length);
        offset += bytes.length;
        ByteUtils.writeUInt16(0L, offset, array);
        // Returns the bytes written. For "ab" at n=10, the text fills offsets 12 to 16 and the
        // terminator fills 16 to 18, so the result is 16+2-10=8, which matches size().
        return offset + 2 - n;
    }

    @Override
    public final int size() {
        return 4 + ((String) this.value).length() * 2;
    }

    // Returns the next dot-separated part of the value, or null once all parts were read.
    public final String nextSegment() {
        final int position = this.position;
        String s = null;
        if (position == -1) {
            return null;
        }
        // For "a.b" starting at 0: index 1 yields "a" and position 2. No further dot yields "b"
        // and position -1. The next call returns null.
        final int index = ((String) this.value).indexOf('.', position);
        if (index == -1) {
            s = ((String) this.value).substring(this.position);
            this.position = -1;
            return s;
        }
        s = ((String) this.value).substring(this.position, index);
        this.position = index + 1;
        return s;
    }
}
