/*
 * Splits a path string into a root and name segments using the platform separator; toComponents
 * cuts the root at the length that getRootLength returns.
 */
package filepath

import java.io.File

/**
 * Length of the root at the start of this path: 1 for "/", the drive for "C:\" or "C:" and the
 * whole "\\host\share\" prefix on Windows, 0 for a relative path.
 */
internal fun String.getRootLength(): Int {
    val separator = File.separatorChar
    if (startsWith(separator)) {
        if (length > 1 && this[1] == separator) {
            // Windows example: "\\host\share\a" has separators at 6 and 12, so the root is 13
            // characters. With no separator after the share name, the whole string is the root.
            val host = indexOf(separator, 2)
            if (host >= 0) {
                val share = indexOf(separator, host + 1)
                return if (share >= 0) share + 1 else length
            }
        }
        // A single leading separator gives a one-character root, and so does a double one with no
        // host separator after it.
        return 1
    }
    if (separator == '\\' && length >= 2 && this[1] == ':')
        return if (length > 2 && this[2] == separator) 3 else 2
    return 0
}

/**
 * Splits a path into its root and its non-empty name segments.
 */
internal fun toComponents(file: File): FilePathComponents {
    val path = file.path
    val rootLength = path.getRootLength()
    // Dropping empty pieces removes doubled and trailing separators: "a//b/" gives a and b.
    val segments = path.substring(rootLength).split(File.separatorChar)
        .filter { it.isNotEmpty() }
        .map { File(it) }
    return FilePathComponents(File(path.substring(0, rootLength)), segments)
}
