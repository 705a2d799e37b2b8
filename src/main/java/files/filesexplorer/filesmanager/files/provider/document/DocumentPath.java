package files.filesexplorer.filesmanager.files.provider.document;

/** A path of a storage access framework document tree. */
public class DocumentPath implements java8.nio.file.Path {
}
