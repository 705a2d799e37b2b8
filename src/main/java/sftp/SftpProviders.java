/*
 * Static holder of one shared FileSystemProvider built with the scheme sftp.
 */
package sftp;

import filesystem.FileSystemProvider;

/** The provider of SFTP servers, scheme "sftp". */
public final class SftpProviders {
    public static final FileSystemProvider provider = new FileSystemProvider("sftp");

    private SftpProviders() {
    }
}
