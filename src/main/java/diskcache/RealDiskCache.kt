/*
 * Stores cache entries as file pairs under one directory and tracks them in an access-ordered map,
 * so iteration runs from least to most recently used. The first get or edit rebuilds that map from
 * disk. edit hands out at most one Editor per entry, which writes temporary files that commit
 * moves into place, and get returns a Snapshot that counts as a reader. The cache's own monitor
 * guards this state.
 */
package diskcache

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * A [DiskCache] keeping each entry as a metadata file and a data file named after the key's
 * SHA-256, evicting the least recently used entries on [dispatcher] once [maxSize] is passed.
 */
class RealDiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher
) : DiskCache {

    /**
     * SupervisorJob keeps one failed trim from cancelling later trims launched in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * With accessOrder true, lookups and getOrPut move an entry to the end, which is why
     * trimToSize visits the oldest entries first.
     */
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private var size = 0L
    private var initialized = false

    /**
     * Hashing turns any key into 64 hex characters, which make a usable file name; get hashes keys
     * the same way.
     */
    override fun edit(key: String): Editor? = editEntry(key.encodeUtf8().sha256().hex())

    override operator fun get(key: String): Snapshot? {
        synchronized(this) {
            initialize()
            val entry = entries[key.encodeUtf8().sha256().hex()]
            // An entry created by edit stays unreadable until its first commit, so until then it
            // reads as absent.
            if (entry == null || !entry.readable) return null
            entry.readers++
            return Snapshot(entry)
        }
    }

    private fun editEntry(name: String): Editor? {
        synchronized(this) {
            initialize()
            // getOrPut registers the entry before its files exist; abort removes it again if it
            // was never committed.
            val entry = entries.getOrPut(name) { Entry(name) }
            // One editor per entry at a time.
            if (entry.editor != null) return null
            return Editor(entry).also { entry.editor = it }
        }
    }

    /** Registers the complete entries already on disk, oldest first. */
    private fun initialize() {
        if (initialized) return
        initialized = true
        fileSystem.createDirectories(directory)
        fileSystem.list(directory)
            .filter { it.name.endsWith(".1") }
            .sortedBy { fileSystem.metadataOrNull(it)?.lastModifiedAtMillis ?: 0L }
            .forEach { path ->
                val entry = Entry(path.name.removeSuffix(".1"))
                // A data file without its metadata file is left on disk and not registered.
                if (fileSystem.exists(entry.metadata)) {
                    entry.readable = true
                    entry.size = entry.length()
                    entries[entry.name] = entry
                    size += entry.size
                }
            }
        if (size > maxSize) scope.launch { trimToSize() }
    }

    private fun trimToSize() = synchronized(this) {
        val iterator = entries.values.iterator()
        // Entries in use are skipped, so size can stay above maxSize. Example: with maxSize 100
        // and sizes 60, 50 and 30 from oldest to newest (140 in all), deleting the 60 leaves 80
        // and ends the loop.
        while (size > maxSize && iterator.hasNext()) {
            val entry = iterator.next()
            // Entries being read or written stay until they are closed.
            if (entry.readers > 0 || entry.editor != null) continue
            fileSystem.delete(entry.metadata, mustExist = false)
            fileSystem.delete(entry.data, mustExist = false)
            size -= entry.size
            iterator.remove()
        }
    }

    internal inner class Entry(val name: String) {
        val metadata: Path = directory / "$name.0"
        val data: Path = directory / "$name.1"
        var size = 0L
        var readable = false
        var readers = 0
        var editor: Editor? = null

        fun length() = listOf(metadata, data).sumOf { fileSystem.metadataOrNull(it)?.size ?: 0L }
    }

    /** Writes an entry into [metadata] and [data]; [commit] publishes them, [abort] drops them. */
    inner class Editor internal constructor(private val entry: Entry) {
        val metadata: Path = directory / "${entry.name}.0.tmp"
        val data: Path = directory / "${entry.name}.1.tmp"

        /**
         * Both temp files exist from the start, so commit always has two files to move.
         */
        init {
            fileSystem.write(metadata) {}
            fileSystem.write(data) {}
        }

        fun commit() = complete(true)

        fun abort() = complete(false)

        private fun complete(success: Boolean) {
            synchronized(this@RealDiskCache) {
                // The first commit or abort clears entry.editor, so a second call on this editor
                // throws IllegalStateException.
                check(entry.editor === this) { "editor is closed" }
                entry.editor = null
                if (success) {
                    fileSystem.atomicMove(metadata, entry.metadata)
                    fileSystem.atomicMove(data, entry.data)
                    // Subtracting the old size first keeps a rewritten entry from being counted
                    // twice: with old 40 and new 70, a total of 200 becomes 230.
                    size -= entry.size
                    entry.size = entry.length()
                    size += entry.size
                    entry.readable = true
                } else {
                    fileSystem.delete(metadata, mustExist = false)
                    fileSystem.delete(data, mustExist = false)
                    // If an edit of an already readable entry is aborted, the old committed files
                    // are kept.
                    if (!entry.readable) entries.remove(entry.name)
                }
            }
            if (size > maxSize) scope.launch { trimToSize() }
        }
    }

    /** A committed entry, kept from eviction until closed. */
    inner class Snapshot internal constructor(private val entry: Entry) : DiskCache.Snapshot {
        private var closed = false

        override fun getData(): Path = entry.data

        override fun getMetadata(): Path = entry.metadata

        override fun close() {
            synchronized(this@RealDiskCache) {
                // A repeated close returns here, so readers drops only once per snapshot and no
                // trim is launched.
                if (closed) return
                closed = true
                entry.readers--
            }
            if (size > maxSize) scope.launch { trimToSize() }
        }

        override fun edit(): Editor? {
            // Closes this snapshot before asking for an editor; the result is null if another
            // editor is already open.
            close()
            return editEntry(entry.name)
        }
    }
}
