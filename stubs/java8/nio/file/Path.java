// Stand-in for the java8 NIO back-port's java8.nio.file.Path: a path of some file system.
package java8.nio.file;

/**
 * Declares none of Path's methods.
 */
public interface Path {
}
