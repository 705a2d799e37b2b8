package io.channel;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

/**
 * Wraps a FileChannel and exposes it both as a FileChannel and as a SeekableChannel, delegating
 * every call. Checked IOExceptions pass through unchanged via sneakyThrow, so callers get the
 * wrapped channel's exact exception types without throws clauses.
 */
public final class FileChannelAdapter extends AbstractSeekableChannel {

    public final FileChannel channel;

    /**
     * The reference is held, not copied. Position, size, locks and closing act on the wrapped
     * channel, and other holders of it see the changes.
     */
    public FileChannelAdapter(FileChannel channel) {
        this.channel = channel;
    }

    /**
     * Sets the position of the underlying channel.
     *
     * @param newPosition The new position
     * @return This channel
     */
    @Override
    public final AbstractSeekableChannel setPosition(long newPosition) {
        try {
            // setPosition, seek and position(long) do the same thing and differ only in return
            // type; keep them in step.
            channel.position(newPosition);
            return this;
        } catch (Throwable e) {
            // sneakyThrow never returns. The throw keyword is there only so the compiler sees the
            // method end here.
            throw sneakyThrow(e);
        }
    }

    /**
     * Truncates the underlying channel's file to the given size.
     *
     * @param size The new size
     * @return This channel
     */
    @Override
    public final AbstractSeekableChannel shrinkTo(long size) {
        try {
            // shrinkTo, truncateChannel and truncate share this body. A size at or above the
            // current size leaves the file unchanged. If the position is past the new size, it is
            // set to that size.
            channel.truncate(size);
            return this;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Forces any updates to the underlying channel's file to be written to storage.
     *
     * @param metaData Whether metadata changes are forced as well
     */
    @Override
    public final void force(boolean metaData) {
        try {
            channel.force(metaData);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Closes the underlying channel.
     */
    @Override
    public final void implCloseChannel() {
        try {
            // After closing, other calls fail with the wrapped channel's ClosedChannelException.
            channel.close();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Acquires a lock on the given region of the underlying channel's file.
     *
     * @param position The position at which the locked region starts
     * @param size The size of the locked region
     * @param shared Whether a shared lock is requested
     * @return The lock from the underlying channel
     */
    @Override
    public final FileLock lock(long position, long size, boolean shared) {
        try {
            // The returned lock's channel() is the wrapped channel, not this adapter, and closing
            // it releases the lock.
            return channel.lock(position, size, shared);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Maps a region of the underlying channel's file into memory.
     *
     * @param mode The mapping mode
     * @param position The position within the file at which the mapped region starts
     * @param size The size of the region to be mapped
     * @return The mapped byte buffer
     */
    @Override
    public final MappedByteBuffer map(MapMode mode, long position, long size) {
        try {
            // A mapping stays valid after the channel is closed.
            return channel.map(mode, position, size);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the underlying channel's position.
     *
     * @return The current position
     */
    @Override
    public final long position() {
        try {
            return channel.position();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads a sequence of bytes from the underlying channel into the given buffer.
     */
    @Override
    public final int read(ByteBuffer dst) {
        try {
            // Returns -1 at end of file, like the wrapped channel.
            return channel.read(dst);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the size of the underlying channel's file.
     *
     * @return The current size, in bytes
     */
    @Override
    public final long size() {
        try {
            return channel.size();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Transfers bytes from the given source channel into the underlying channel's file.
     *
     * @param src The source channel
     * @param position The position within the file at which the transfer begins
     * @param count The maximum number of bytes to be transferred
     * @return The number of bytes transferred
     */
    @Override
    public final long transferFrom(ReadableByteChannel src, long position, long count) {
        try {
            // Does not move this channel's position. A position beyond the file size transfers
            // nothing.
            return channel.transferFrom(src, position, count);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Transfers bytes from the underlying channel's file to the given writable byte channel.
     *
     * @param position The position within the file at which the transfer begins
     * @param count The maximum number of bytes to be transferred
     * @param target The target channel
     * @return The number of bytes transferred
     */
    @Override
    public final long transferTo(long position, long count, WritableByteChannel target) {
        try {
            // Does not move this channel's position. It may transfer fewer than count bytes.
            return channel.transferTo(position, count, target);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Truncates the underlying channel's file to the given size.
     *
     * @param size The new size
     * @return This channel
     */
    @Override
    public final SeekableChannel truncateChannel(long size) {
        try {
            channel.truncate(size);
            return this;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Attempts to acquire a lock on the given region of the underlying channel's file.
     *
     * @param position The position at which the locked region starts
     * @param size The size of the locked region
     * @param shared Whether a shared lock is requested
     * @return The lock from the underlying channel, or <tt>null</tt> if it could not be acquired
     */
    @Override
    public final FileLock tryLock(long position, long size, boolean shared) {
        try {
            // Within this JVM, an overlapping lock throws OverlappingFileLockException instead of
            // returning null.
            return channel.tryLock(position, size, shared);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes a sequence of bytes to the underlying channel from the given buffer.
     */
    @Override
    public final int write(ByteBuffer src) {
        try {
            return channel.write(src);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sets the position of the underlying channel.
     *
     * @param newPosition The new position
     * @return This channel
     */
    @Override
    public final SeekableChannel seek(long newPosition) {
        try {
            channel.position(newPosition);
            return this;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads a sequence of bytes from the underlying channel into a subsequence of the given buffers.
     */
    @Override
    public final long read(ByteBuffer[] dsts, int offset, int length) {
        try {
            return channel.read(dsts, offset, length);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Truncates the underlying channel's file to the given size.
     *
     * @param size The new size
     * @return This channel
     */
    @Override
    public final FileChannel truncate(long size) {
        try {
            channel.truncate(size);
            return this;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes a sequence of bytes to the underlying channel from a subsequence of the given buffers.
     */
    @Override
    public final long write(ByteBuffer[] srcs, int offset, int length) {
        try {
            return channel.write(srcs, offset, length);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sets the position of the underlying channel.
     *
     * @param newPosition The new position
     * @return This channel
     */
    @Override
    public final FileChannel position(long newPosition) {
        try {
            channel.position(newPosition);
            return this;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads a sequence of bytes from the underlying channel into the given buffer, starting at the
     * given file position.
     */
    @Override
    public final int read(ByteBuffer dst, long position) {
        try {
            // Positional reads and writes leave the channel position unchanged.
            return channel.read(dst, position);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes a sequence of bytes to the underlying channel from the given buffer, starting at the
     * given file position.
     */
    @Override
    public final int write(ByteBuffer src, long position) {
        try {
            // Like the positional read, this does not move the channel position.
            return channel.write(src, position);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the given exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, is thrown as it is. The
        // return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
