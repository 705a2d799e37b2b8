package files.filesexplorer.filesmanager.files.provider.archive;

/** A path inside an archive file. */
public class ArchivePath implements java8.nio.file.Path {
}
