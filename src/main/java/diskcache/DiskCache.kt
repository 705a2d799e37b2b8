/*
 * Declares a key-addressed disk cache whose snapshots expose data and metadata paths. It also
 * provides a builder that sizes the cache as a fraction of the directory's volume, clamped to
 * bounds, before constructing RealDiskCache.
 */
package diskcache

import android.os.StatFs
import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path

interface DiskCache {

    val fileSystem: FileSystem

    fun edit(key: String): RealDiskCache.Editor?

    operator fun get(key: String): RealDiskCache.Snapshot?

    interface Snapshot : Closeable {

        fun getData(): Path

        fun getMetadata(): Path

        fun edit(): RealDiskCache.Editor?
    }

    class DiskCacheBuilder {
        var directory: Path? = null
        var fileSystem: FileSystem = FileSystem.SYSTEM

        /**
         * This is a fraction of the volume's total bytes (block count times block size). Zero or a
         * negative value skips the volume check and yields a size of 0.
         */
        var maxSizePercent: Double = 0.02
        var minimumSize: Long = 10L * 1024 * 1024 // 10MiB

        /**
         * Default maximum size is 250MB
         */
        var maximumSize: Long = 250L * 1024 * 1024 // 250MiB

        /**
         * Default IO dispatcher is [Dispatchers.IO]
         */
        var dispatcher: CoroutineDispatcher = Dispatchers.IO

        fun build(): RealDiskCache {
            val directory = checkNotNull(directory) { "directory == null" }
            // For example, a 64 GiB volume at 0.02 gives about 1.28 GiB, which is clamped to the
            // 250 MiB maximum. A 200 MiB volume gives 4 MiB, which is raised to the 10 MiB
            // minimum.
            val size =
                if (maxSizePercent > 0) {
                    // StatFs throws for a path it cannot stat, and coerceIn throws when
                    // minimumSize exceeds maximumSize. Both cases fall back to minimumSize.
                    try {
                        val stats = StatFs(directory.toFile().absolutePath)
                        (maxSizePercent * stats.blockCountLong * stats.blockSizeLong).toLong()
                            .coerceIn(minimumSize, maximumSize)
                    } catch (e: Exception) {
                        minimumSize
                    }
                } else {
                    0L
                }

            return RealDiskCache(
                size,
                directory,
                fileSystem,
                dispatcher
            )
        }
    }
}
