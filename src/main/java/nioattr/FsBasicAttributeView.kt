package nioattr

/** The view of a file's basic attributes, handed on to java.nio.file. */
typealias FsBasicAttributeView = java.nio.file.attribute.BasicFileAttributeView
