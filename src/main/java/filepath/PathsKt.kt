/*
 * Joins File paths and tests whether one path's components begin with another's.
 */
package filepath

import java.io.File

fun File.resolve(relative: File): File {
    // A relative path that carries a root is returned unchanged.
    if (relative.path.getRootLength() > 0)
        return relative

    val thisPath = this.toString()

    // This avoids a doubled separator: "/a/" with "b" gives "/a/b", and an empty base gives the
    // relative path alone.
    if (thisPath.isEmpty() || thisPath.endsWith(File.separatorChar))
        return File(thisPath + relative)

    return File("$thisPath${File.separatorChar}$relative")
}

fun File.resolve(relative: String): File =
    resolve(File(relative))

fun File.startsWith(other: File): Boolean {
    val components1 = toComponents(this)
    val components2 = toComponents(other)
    if (components1.root != components2.root)
        return false
    if (components1.segments.size < components2.segments.size)
        return false
    // Comparison is by whole segments, not by string prefix, and needs equal roots.
    return components1.segments.subList(0, components2.segments.size) == components2.segments
}
