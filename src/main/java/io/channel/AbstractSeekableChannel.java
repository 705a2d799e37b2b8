package io.channel;

import java.nio.channels.FileChannel;

/**
 * A FileChannel that is also a SeekableChannel, with position and truncation methods that return
 * this channel type.
 */
public abstract class AbstractSeekableChannel extends FileChannel implements SeekableChannel {

    /**
     * Sets the channel's position.
     *
     * @param newPosition The new position
     * @return This channel
     */
    public abstract AbstractSeekableChannel setPosition(long newPosition);

    /**
     * Truncates the channel's file to the given size.
     *
     * @param size The new size
     * @return This channel
     */
    public abstract AbstractSeekableChannel shrinkTo(long size);
}
