/*
 * Exposes a local seekable byte channel to another process. Implementation is the serving side of
 * the binder stub: every method forwards to the channel and, instead of throwing, records any
 * IOException or RuntimeException in the caller's ParcelableException holder. Methods that return
 * a value give 0 on failure, so callers must check the holder before trusting a result.
 */
package files.filesexplorer.filesmanager.files.provider.remote;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.nio.channels.SelectableChannel;

/** A seekable byte channel served to another process through IRemoteSeekableByteChannel. */
public final class RemoteSeekableByteChannel {
    private RemoteSeekableByteChannel() {
    }

    /**
     * Serving end over a local channel. Each call stores its failure in the exception holder,
     * which the stub sends back in the reply.
     */
    public static final class Implementation extends IRemoteSeekableByteChannel.Stub {
        /**
         * Closed only through close; Implementation never opens it.
         */
        public final SeekableByteChannel channel;

        public Implementation(SeekableByteChannel channel) {
            this.channel = channel;
        }

        @Override
        public final int read(byte[] buffer, ParcelableException exception) {
            try {
                // Reads into the whole array, at most buffer.length bytes; the channel's count,
                // including -1 at end of stream, is returned unchanged.
                return this.channel.read(ByteBuffer.wrap(buffer));
            } catch (IOException | RuntimeException e) {
                exception.exception = e;
                // 0 is only a placeholder; the holder carries the failure.
                return 0;
            }
        }

        @Override
        public final void setBlocking(boolean blocking, ParcelableException exception) {
            try {
                // Only a selectable channel has a mode to set; any other one always blocks.
                if (this.channel instanceof SelectableChannel) {
                    ((SelectableChannel) this.channel).configureBlocking(blocking);
                } else if (!blocking) {
                    // Thrown so it lands in the holder below like any other failure; asking for
                    // blocking on a non-selectable channel does nothing.
                    throw new UnsupportedOperationException("Non-blocking mode");
                }
            } catch (IOException | RuntimeException e) {
                exception.exception = e;
            }
        }

        @Override
        public final void setPosition(long newPosition, ParcelableException exception) {
            try {
                // A position past the end is allowed; a negative one makes the channel throw
                // IllegalArgumentException, which is stored like the rest.
                this.channel.position(newPosition);
            } catch (IOException | RuntimeException e) {
                exception.exception = e;
            }
        }

        @Override
        public final int write(byte[] buffer, ParcelableException exception) {
            try {
                // Writes from the start of the array; the return is the number of bytes actually
                // written, which may be fewer than buffer.length.
                return this.channel.write(ByteBuffer.wrap(buffer));
            } catch (IOException | RuntimeException e) {
                exception.exception = e;
                return 0;
            }
        }

        @Override
        public final long size(ParcelableException exception) {
            try {
                return this.channel.size();
            } catch (IOException | RuntimeException e) {
                exception.exception = e;
                return 0;
            }
        }

        @Override
        public final void truncate(long size, ParcelableException exception) {
            try {
                // Per the SeekableByteChannel contract, a size at or above the current size leaves
                // the content unchanged.
                this.channel.truncate(size);
            } catch (IOException | RuntimeException e) {
                exception.exception = e;
            }
        }

        @Override
        public final long position(ParcelableException exception) {
            try {
                return this.channel.position();
            } catch (IOException | RuntimeException e) {
                exception.exception = e;
                return 0;
            }
        }

        @Override
        public final void close(ParcelableException exception) {
            try {
                // Close failures are stored too, so the caller still learns of them.
                this.channel.close();
            } catch (IOException | RuntimeException e) {
                exception.exception = e;
            }
        }
    }
}
