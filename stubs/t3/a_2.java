// Stands in for junrar's com.github.junrar.Archive as the RAR library's code sees it: an archive
// whose volumes come from a b4.b_2 volume manager. Reading is handed on to junrar's Archive, over
// adapters from the stand-in volume and channel types to junrar's own.
package t3;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.io.SeekableReadOnlyByteChannel;
import com.github.junrar.volume.Volume;
import com.github.junrar.volume.VolumeManager;

import java.io.Closeable;
import java.io.IOException;

public class a_2 implements Closeable {

    protected final Archive archive;

    public a_2(final b4.b_2 volumeManager) throws RarException, IOException {
        archive = new Archive(new VolumeManager() {
            @Override
            public Volume nextVolume(Archive arc, Volume last) throws IOException {
                b4.a_2 next = volumeManager.a(a_2.this, last == null ? null : ((VolumeAdapter) last).volume);
                return next == null ? null : new VolumeAdapter(next, arc);
            }
        }, null, null);
    }

    @Override
    public void close() throws IOException {
        archive.close();
    }

    private static final class VolumeAdapter implements Volume {
        final b4.a_2 volume;
        final Archive arc;

        VolumeAdapter(b4.a_2 volume, Archive arc) {
            this.volume = volume;
            this.arc = arc;
        }

        @Override
        public SeekableReadOnlyByteChannel getChannel() throws IOException {
            return new ChannelAdapter(volume.a(), volume.getLength());
        }

        @Override
        public long getLength() {
            return volume.getLength();
        }

        @Override
        public Archive getArchive() {
            return arc;
        }
    }

    private static final class ChannelAdapter implements SeekableReadOnlyByteChannel {
        final v3.b_2 channel;
        final long length;

        ChannelAdapter(v3.b_2 channel, long length) {
            this.channel = channel;
            this.length = length;
        }

        @Override
        public long getPosition() throws IOException {
            return channel.getPosition();
        }

        @Override
        public void setPosition(long pos) throws IOException {
            channel.b(pos);
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] buffer, int off, int count) throws IOException {
            // The stand-in channel only reads exact counts, so a read is cut at the volume's end.
            int n = (int) Math.min(count, length - channel.getPosition());
            if (n <= 0) {
                return count == 0 ? 0 : -1;
            }
            byte[] tmp = new byte[n];
            channel.a(tmp, n);
            System.arraycopy(tmp, 0, buffer, off, n);
            return n;
        }

        @Override
        public int readFully(byte[] buffer, int count) throws IOException {
            return channel.a(buffer, count);
        }

        @Override
        public void close() throws IOException {
            channel.close();
        }
    }
}
