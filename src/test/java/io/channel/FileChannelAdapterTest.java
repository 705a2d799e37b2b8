package io.channel;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;
import static java.nio.file.StandardOpenOption.*;
import org.junit.Test;

public class FileChannelAdapterTest {

    @Test
    public void adapterActsAsWrappedChannel() throws Exception {
        File file = File.createTempFile("h3-channel", ".bin");
        file.deleteOnExit();
        FileChannel channel = FileChannel.open(file.toPath(), READ, WRITE);
        FileChannelAdapter adapter = new FileChannelAdapter(channel);
        assertEquals(11, adapter.write(ByteBuffer.wrap("hello world".getBytes(StandardCharsets.US_ASCII))));
        assertEquals(11, adapter.size());
        assertSame(adapter, adapter.seek(6));
        ByteBuffer buf = ByteBuffer.allocate(5);
        adapter.read(buf);
        assertEquals("world", new String(buf.array(), StandardCharsets.US_ASCII));
        assertSame(adapter, adapter.position(2));
        assertSame(adapter, adapter.setPosition(3));
        assertEquals(3, channel.position());

        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        assertEquals(5, adapter.transferTo(0, 5, Channels.newChannel(sink)));
        assertEquals("hello", sink.toString("US-ASCII"));
        assertEquals('w', adapter.map(FileChannel.MapMode.READ_ONLY, 6, 5).get(0));
        FileLock lock = adapter.lock(0, 4, false);
        assertSame(channel, lock.channel());
        lock.release();

        adapter.shrinkTo(9);
        adapter.truncateChannel(7);
        assertSame(adapter, adapter.truncate(4));
        assertEquals(4, file.length());
        assertEquals(3, adapter.position());
        adapter.truncate(2);
        assertEquals(2, adapter.position());

        adapter.close();
        assertFalse(channel.isOpen());
        assertThrows(ClosedChannelException.class, adapter::size);
    }
}
