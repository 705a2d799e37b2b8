/*
 * Holds a path split into its root and ordered segments, compared by value.
 */
package filepath

import java.io.File

data class FilePathComponents(val root: File, val segments: List<File>)
