// Stands in for junrar's com.github.junrar.io.SeekableReadOnlyByteChannel: a read-only channel
// with a position (a = readFully, b = setPosition).
package v3;

import java.io.IOException;

public interface b_2 {

    int a(byte[] dst, int len) throws IOException;

    void b(long offset) throws IOException;

    long getPosition() throws IOException;

    void close() throws IOException;
}
