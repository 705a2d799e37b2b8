package io.channel;

import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

/**
 * A channel that can read and write bytes, and that supports retrieving and
 * updating its current position and the size of the file to which it is
 * connected.
 */
public interface SeekableChannel extends ByteChannel {

    /**
     * Returns the channel's position.
     *
     * @return The current position
     */
    long position();

    /**
     * Sets the channel's position.
     *
     * @param newPosition The new position
     */
    SeekableChannel seek(long newPosition);

    /**
     * Reads bytes from the channel starting from the present channel position.
     *
     * @return the number of bytes read
     */
    @Override
    int read(ByteBuffer dst);

    /**
     * Returns the amount of bytes in the channel.
     *
     * @return the size of this channel as number of bytes
     */
    long size();

    /**
     * Truncates channel's length to the given value.
     *
     * @param size The length, as number of bytes, of the channel after the
     * operation
     * @return The channel
     */
    SeekableChannel truncateChannel(long size);

    /**
     * Writes bytes to the channel starting from the current channel position.
     *
     * @return the number of bytes written
     */
    @Override
    int write(ByteBuffer src);
}
