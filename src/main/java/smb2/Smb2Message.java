/*
 * Base of SMB2 messages. It keeps the configuration, the command code, and the index headerStart
 * from which alignment is counted. Subclasses report their size and padding and write their body
 * into a shared request buffer.
 */
package smb2;

import protocol.Configuration;

/**
 * An SMB2 message: a 64-byte header starting at headerStart, then the body that writeTo lays out.
 */
public abstract class Smb2Message {
    public final Configuration config;
    public final int command;
    /**
     * Index of this message's header in the buffer being written; offsets inside the body count
     * from it.
     */
    public int headerStart;

    protected Smb2Message(Configuration config, int command) {
        this.config = config;
        this.command = command;
    }

    /**
     * The smallest size not below the given one that lies align bytes past a multiple of 8.
     */
    public static int alignSize(int size, int align) {
        // Java's % keeps the sign of size - align, hence the correction below. Example: size 13
        // with align 4 gives rem 1 and result 20, since 20 - 4 = 16. Size 2 with align 4 gives rem
        // -2, corrected to 6, and result 4.
        int rem = (size - align) % 8;
        if (rem < 0)
            rem += 8;
        return rem == 0 ? size : size + 8 - rem;
    }

    /**
     * The padding that brings index to a multiple of 8 counted from headerStart.
     */
    public final int alignPadding(int index) {
        // For an index at or past headerStart: with headerStart 64 and index 77, 13 % 8 is 5, so 3
        // bytes of padding reach 80.
        int rem = (index - headerStart) % 8;
        return rem == 0 ? 0 : 8 - rem;
    }

    /**
     * The whole message size, header included.
     */
    public abstract int size();

    /**
     * Padding bytes this message needs at idx of the request buffer.
     */
    public abstract int getPadding(byte[] reqbuf, int idx);

    /**
     * Writes the body from offset and returns the number of bytes written.
     */
    public abstract int writeTo(byte[] reqbuf, int offset);
}
