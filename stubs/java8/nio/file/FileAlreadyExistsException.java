// Stand-in for the java.nio.file backport's FileAlreadyExistsException: thrown when a file that is
// to be created already exists.
package java8.nio.file;

public class FileAlreadyExistsException extends java.nio.file.FileAlreadyExistsException {
    public FileAlreadyExistsException(String file, String other, String reason) {
        super(file, other, reason);
    }
}
