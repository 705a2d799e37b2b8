package filepath;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;

/**
 * Tests the resolve and startsWith path helpers on java.io.File.
 */
public class FilePathsTest {

    @Test
    public void resolveJoinsOrReplaces() {
        assertEquals(new File("/a/b"), PathsKtKt.resolve(new File("/a"), "b"));
        // Resolving against the root "/" does not double the separator.
        assertEquals(new File("/b"), PathsKtKt.resolve(new File("/"), "b"));
        // An empty base gives the child back unchanged.
        assertEquals(new File("b"), PathsKtKt.resolve(new File(""), new File("b")));
        // An absolute child replaces the base.
        assertEquals(new File("/x"), PathsKtKt.resolve(new File("/a"), "/x"));
    }

    @Test
    public void startsWithComparesRootThenSegments() {
        assertTrue(PathsKtKt.startsWith(new File("/a/b/c"), new File("/a/b")));
        // Segments are compared whole, so "/a/bc" does not start with "/a/b" even though the
        // strings share a prefix.
        assertFalse(PathsKtKt.startsWith(new File("/a/bc"), new File("/a/b")));
        // A relative path never starts with an absolute one, because the roots differ.
        assertFalse(PathsKtKt.startsWith(new File("a/b"), new File("/a")));
        assertFalse(PathsKtKt.startsWith(new File("/a"), new File("/a/b")));
    }
}
