package files.filesexplorer.filesmanager.files.provider.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteSeekableChannelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IRemoteSeekableByteChannel open() throws Exception {
        Path path = folder.getRoot().toPath().resolve("data");
        return new IRemoteSeekableByteChannel.Stub.Proxy(new RemoteSeekableByteChannel.Implementation(
                FileChannel.open(path, StandardOpenOption.CREATE, StandardOpenOption.READ, StandardOpenOption.WRITE)));
    }

    @Test
    public void proxyCarriesChannelCalls() throws Exception {
        IRemoteSeekableByteChannel channel = open();
        ParcelableException exception = new ParcelableException();
        assertEquals(5, channel.write("hello".getBytes(), exception));
        assertEquals(5, channel.position(exception));
        assertEquals(5, channel.size(exception));
        channel.setPosition(1, exception);
        byte[] buffer = new byte[3];
        assertEquals(3, channel.read(buffer, exception));
        assertArrayEquals("ell".getBytes(), buffer);
        channel.truncate(2, exception);
        assertEquals(2, channel.size(exception));
        channel.setBlocking(true, exception);
        channel.close(exception);
        assertNull(exception.exception);
    }

    @Test
    public void failuresComeBackInException() throws Exception {
        IRemoteSeekableByteChannel channel = open();
        ParcelableException exception = new ParcelableException();
        channel.setBlocking(false, exception);
        assertTrue(exception.exception instanceof UnsupportedOperationException);
        channel.close(exception);
        ParcelableException closed = new ParcelableException();
        assertEquals(0, channel.read(new byte[2], closed));
        assertTrue(closed.exception instanceof ClosedChannelException);
    }
}
