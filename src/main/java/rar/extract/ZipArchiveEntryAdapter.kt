/*
 * Exposes a junrar file header as a commons-compress ArchiveEntry. Date, size and the directory
 * flag come straight from the header, and the name is fixed once at construction.
 */
package rar.extract

import org.apache.commons.compress.archivers.ArchiveEntry

import java.util.Date

class ZipArchiveEntryAdapter(
    @JvmField val header: rarheader.RarFileHeader,
    private val zipEncoding: ek.k_2
) : ArchiveEntry {
    private val name: String

    init {
        // Uses header.fileNameW when non-empty, otherwise decodes header.fileNameByteArray with
        // zipEncoding.
        val storedName: String = header.fileNameW?.takeIf { it.isNotEmpty() } ?: zipEncoding.decode(header.fileNameByteArray)
        // Backslash separators become forward slashes, so a\b.txt becomes a/b.txt.
        name = storedName.replace('\\', '/')
    }

    override fun getLastModifiedDate(): Date {
        return header.mTime
    }

    override fun getName(): String? {
        return name
    }

    override fun getSize(): Long {
        return header.fullUnpackSize
    }

    override fun isDirectory(): Boolean {
        // True only when all three of bits 5, 6 and 7 of flags are set (mask 0xE0).
        return (header.flags.toInt() and HEADER_FILEATTR_DIRECTORY) == HEADER_FILEATTR_DIRECTORY
    }

    companion object {
        private const val HEADER_FILEATTR_DIRECTORY = (1 shl 5) or (1 shl 6) or (1 shl 7)
    }
}
