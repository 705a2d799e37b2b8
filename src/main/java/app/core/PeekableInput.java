/*
 * Reads ahead in an in-memory array without consuming it: the peek position is position plus
 * peekOffset, and only peekOffset moves here. peek copies whatever is available, while peekFully
 * and advancePeekPosition are all-or-nothing through checkAvailable.
 */
package app.core;

/** Input over bytes in memory that can be peeked ahead of its read position. */
public final class PeekableInput {
    private final byte[] bytes;
    public final long length;
    public long position;
    public int peekOffset;

    public PeekableInput(byte[] bytes) {
        this.bytes = bytes;
        this.length = bytes.length;
    }

    public long getPeekPosition() {
        return position + peekOffset;
    }

    /** Peeks up to length bytes; -1 at the end of input. */
    public int peek(byte[] target, int offset, int length) {
        // With length 10, position 4 and peekOffset 3, a peek of 5 copies 3 bytes and leaves
        // peekOffset at 6.
        long available = this.length - getPeekPosition();
        if (available <= 0) {
            return -1;
        }
        int count = (int) Math.min(length, available);
        System.arraycopy(bytes, (int) getPeekPosition(), target, offset, count);
        peekOffset += count;
        return count;
    }

    /** Peeks exactly length bytes into target at offset; false when input ends first and that is allowed. */
    public boolean peekFully(int offset, int length, boolean allowEndOfInput, byte[] target) {
        if (!checkAvailable(length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(bytes, (int) getPeekPosition(), target, offset, length);
        peekOffset += length;
        return true;
    }

    public boolean advancePeekPosition(int length, boolean allowEndOfInput) {
        if (!checkAvailable(length, allowEndOfInput)) {
            return false;
        }
        peekOffset += length;
        return true;
    }

    /**
     * Returns true when enough bytes remain; otherwise false if the caller allows the end of
     * input, else IllegalStateException. On failure callers copy and move nothing.
     */
    private boolean checkAvailable(int length, boolean allowEndOfInput) {
        if (getPeekPosition() + length <= this.length) {
            return true;
        }
        if (allowEndOfInput) {
            return false;
        }
        throw new IllegalStateException("end of input");
    }
}
