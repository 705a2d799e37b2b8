/*
 * FsOpenOption is the StandardOpenOption enum, not the OpenOption interface, so only the standard
 * options fit.
 */
package nio

/** The file system types, handed on to java.nio.file. */
typealias FsPath = java.nio.file.Path
typealias FsCopyOption = java.nio.file.CopyOption
typealias FsLinkOption = java.nio.file.LinkOption
typealias FsOpenOption = java.nio.file.StandardOpenOption
