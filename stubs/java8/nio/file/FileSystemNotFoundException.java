// Stand-in for the java.nio.file backport's FileSystemNotFoundException: thrown when a file system
// cannot be found.
package java8.nio.file;

public class FileSystemNotFoundException extends RuntimeException {
    public FileSystemNotFoundException(String msg) {
        super(msg);
    }
}
