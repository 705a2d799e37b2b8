package cachekey

import h3.j_2
import java.io.File

/**
 * Produces a cache key for [File] data: the file's path, followed by its last-modified time
 * when [includeModified] is set.
 */
internal class FileKeyer(private val includeModified: Boolean) : Keyer<File> {

    override fun key(data: File, options: j_2): String {
        // Adding the modified time changes the key when the file changes, e.g. "/a.png:1234".
        return if (includeModified) "${data.path}:${data.lastModified()}" else data.path
    }
}
