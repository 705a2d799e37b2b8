/*
 * Turns a raw ID3v2 tag into a list of frames. It reads the tag size from the header to find the
 * end, then walks frame headers in order and copies each frame's bytes into a BinaryFrame. Data
 * that is not a tag gives an empty list.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import buffers.ByteAllocator;

/**
 * Parses an ID3v2 tag: the 10-byte header ("ID3", major version, revision, flags, syncsafe size),
 * then frames, each a 10-byte header (a 4-character id, a big-endian size that is syncsafe from
 * version 2.4 on, two flag bytes) and that many bytes of data. Parsing stops at padding (a zero
 * byte where an id starts), at the end of the tag and at a frame that does not fit in it.
 */
public final class EntryParser {
    /** The frames as BinaryFrame entries; their data arrays come from the allocator when one is given. */
    public EntryList parse(RawBytes bytes, ByteAllocator allocator) {
        byte[] data = bytes.data;
        ArrayList<Entry> entries = new ArrayList<>();
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // Byte 3 is the major version. Only version 4 and later use syncsafe frame sizes, so
            // version 3 sizes are read as plain big-endian.
            boolean syncsafeFrames = data[3] >= 4;
            // The tag size at offset 6 is always syncsafe and excludes the 10-byte header. Capping
            // it at the array length keeps a truncated buffer from being overrun.
            long end = Math.min(data.length, 10 + readSize(data, 6, true));
            int position = 10;
            // Needs room for a whole frame header; a zero id byte means padding, which ends the
            // frames.
            while (end - position >= 10 && data[position] != 0) {
                String id = new String(data, position, 4, StandardCharsets.ISO_8859_1);
                long size = readSize(data, position + 4, syncsafeFrames);
                position += 10;
                // A frame that claims more than the rest of the tag stops parsing, and the frames
                // read so far are kept.
                if (size > end - position) {
                    break;
                }
                // The cast is safe because size is no more than end - position, which fits in an
                // int.
                byte[] frameData = allocator != null ? allocator.allocate((int) size) : new byte[(int) size];
                System.arraycopy(data, position, frameData, 0, (int) size);
                position += (int) size;
                entries.add(new BinaryFrame(id, frameData));
            }
        }
        return new EntryList(entries);
    }

    /** Four bytes from offset: a syncsafe integer (seven bits a byte) or a plain big-endian one. */
    private static long readSize(byte[] data, int offset, boolean syncsafe) {
        long size = 0;
        for (int i = offset; i < offset + 4; i++) {
            // For the bytes 00 00 02 01, a syncsafe read gives 2 × 128 + 1 = 257, and a plain read
            // gives 2 × 256 + 1 = 513.
            size = syncsafe ? size << 7 | (data[i] & 0x7F) : size << 8 | (data[i] & 0xFF);
        }
        return size;
    }
}
