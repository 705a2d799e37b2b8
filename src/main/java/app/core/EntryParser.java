package app.core;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import buffers.ByteAllocator;

/**
 * Parses a run of metadata frames: each a 4-character id, a big-endian 32-bit size and that many
 * bytes of data. Parsing stops at padding (a zero byte where an id starts) and at a frame that
 * does not fit in the rest of the data.
 */
public final class EntryParser {
    /** The frames as BinaryFrame entries; their data arrays come from the allocator when one is given. */
    public EntryList parse(RawBytes bytes, ByteAllocator allocator) {
        byte[] data = bytes.data;
        ArrayList<Entry> entries = new ArrayList<>();
        int position = 0;
        while (data.length - position >= 8 && data[position] != 0) {
            String id = new String(data, position, 4, StandardCharsets.ISO_8859_1);
            long size = 0;
            for (int i = 4; i < 8; i++) {
                size = (size << 8) | (data[position + i] & 0xFF);
            }
            position += 8;
            if (size > data.length - position) {
                break;
            }
            byte[] frameData = allocator != null ? allocator.allocate((int) size) : new byte[(int) size];
            System.arraycopy(data, position, frameData, 0, (int) size);
            position += (int) size;
            entries.add(new BinaryFrame(id, frameData));
        }
        return new EntryList(entries);
    }
}
