/*
 * Static holder of one shared FileSystemProvider built with the scheme smb.
 */
package smb;

import filesystem.FileSystemProvider;

/** The provider of SMB shares, scheme "smb". */
public final class SmbProviders {
    public static final FileSystemProvider provider = new FileSystemProvider("smb");

    private SmbProviders() {
    }
}
