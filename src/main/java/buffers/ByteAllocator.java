/*
 * Each allocator owns its own empty array, so separate instances return different zero-length
 * arrays.
 */
package buffers;

/**
 * Hands out byte arrays. SHARED keeps a single empty array and hands it out for every request of
 * size 0; other sizes get new arrays.
 */
public final class ByteAllocator {
    public static final ByteAllocator SHARED = new ByteAllocator();

    private final byte[] empty = new byte[0];

    public byte[] allocate(int size) {
        // A negative size reaches new byte[] and throws NegativeArraySizeException.
        return size == 0 ? empty : new byte[size];
    }
}
