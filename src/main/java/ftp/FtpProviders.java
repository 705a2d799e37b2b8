/*
 * A single shared file system provider under the "ftp" scheme.
 */
package ftp;

import filesystem.FileSystemProvider;

/** The provider of FTP servers, scheme "ftp". */
public final class FtpProviders {
    public static final FileSystemProvider provider = new FileSystemProvider("ftp");

    private FtpProviders() {
    }
}
