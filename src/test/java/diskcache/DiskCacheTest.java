/*
 * Tests the disk cache built by DiskCacheBuilder. Keyed writes go through editors that become
 * visible on commit. The maximum size is derived from the volume's size, limits and percent, and
 * size is kept down by evicting the least recently used entry. Each builder points at a temporary
 * folder and runs its work in the calling thread.
 */
package diskcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlinx.coroutines.Dispatchers;
import okio.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {
    /**
     * One mebibyte, 1,048,576 bytes.
     */
    private static final long MIB = 1024 * 1024;

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private DiskCache.DiskCacheBuilder builder(File dir) {
        DiskCache.DiskCacheBuilder builder = new DiskCache.DiskCacheBuilder();
        builder.setDirectory(Path.get(dir));
        // The unconfined dispatcher runs the cache's work in the calling thread, so results can be
        // checked right after each call.
        builder.setDispatcher(Dispatchers.getUnconfined());
        return builder;
    }

    private static void write(Path path, String text) throws Exception {
        Files.write(path.toNioPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(Path path) throws Exception {
        return new String(Files.readAllBytes(path.toNioPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void diskCacheRoundTrip() throws Exception {
        DiskCache cache = builder(folder.getRoot()).build();
        RealDiskCache.Editor editor = cache.edit("https://a.b/c.png");
        // A second editor for the same key waits for the first.
        assertNull(cache.edit("https://a.b/c.png"));
        write(editor.getData(), "data");
        write(editor.getMetadata(), "meta");
        // Commit publishes the data and metadata written through the editor. The snapshot below is
        // closed by try-with-resources once it has been read.
        editor.commit();

        try (DiskCache.Snapshot snapshot = cache.get("https://a.b/c.png")) {
            assertEquals("data", read(snapshot.getData()));
            assertEquals("meta", read(snapshot.getMetadata()));
        }
        // A key that was never written gives null, not an exception.
        assertNull(cache.get("https://a.b/other.png"));
    }

    @Test
    public void buildSizesCacheFromVolume() {
        File dir = folder.getRoot();
        // 1000 blocks of 4 KiB: 2% is below the 10 MiB minimum.
        ShadowStatFs.registerStats(dir, 1000, 0, 0);
        // ShadowStatFs counts 4096-byte blocks: 2% of 1000 x 4096 = 4,096,000 bytes is 81,920
        // bytes, so the 10 MiB minimum is used.
        assertEquals(10 * MIB, builder(dir).build().getMaxSize());
        // 1 Mi blocks (4 GiB): 2% lies between the limits.
        ShadowStatFs.registerStats(dir, 1 << 20, 0, 0);
        // 0.02 x 4,294,967,296 = 85,899,345.92, truncated to 85,899,345 bytes, which is about 82
        // MiB.
        assertEquals((long) (0.02 * (4096L << 20)), builder(dir).build().getMaxSize());
        // 16 Mi blocks (64 GiB): clamped to the 250 MiB maximum.
        ShadowStatFs.registerStats(dir, 1 << 24, 0, 0);
        assertEquals(250 * MIB, builder(dir).build().getMaxSize());

        DiskCache.DiskCacheBuilder inverted = builder(dir);
        inverted.setMaximumSize(MIB);
        // With the maximum set to 1 MiB, below the 10 MiB minimum, the minimum wins.
        assertEquals(10 * MIB, inverted.build().getMaxSize());
        DiskCache.DiskCacheBuilder none = builder(dir);
        none.setMaxSizePercent(0);
        // A zero percent gives a zero maximum size, and the minimum does not lift it.
        assertEquals(0L, none.build().getMaxSize());
        // A builder with no directory refuses to build.
        assertThrows(IllegalStateException.class, () -> new DiskCache.DiskCacheBuilder().build());
    }

    @Test
    public void cacheKeepsWithinSizeEvictingLeastRecentlyUsed() throws Exception {
        DiskCache.DiskCacheBuilder builder = builder(folder.getRoot());
        builder.setMinimumSize(20);
        // Minimum and maximum are both 20 bytes, so two 10-byte entries fit and writing a third
        // forces one of them out.
        builder.setMaximumSize(20);
        RealDiskCache cache = builder.build();
        // Access order: a is written, then b, then a is read, then c is written and a read. When c
        // is added, b is the least recently used entry.
        for (String key : new String[] {"a", "b", "c"}) {
            RealDiskCache.Editor editor = cache.edit(key);
            write(editor.getData(), "0123456789");
            editor.commit();
            if (!key.equals("a")) {
                // Reading "a" makes "b" the least recently used entry.
                cache.get("a").close();
            }
        }
        // b is evicted. a and c are still there, because get would return null and close would
        // fail otherwise.
        assertNull(cache.get("b"));
        cache.get("a").close();
        cache.get("c").close();
    }
}
