/*
 * Two shared providers for FTP over TLS, one for each URI scheme.
 */
package ftp;

import filesystem.FileSystemProvider;

/** The providers of FTP over TLS: implicit TLS, scheme "ftps", and explicit TLS, scheme "ftpes". */
public final class FtpsProviders {
    public static final FileSystemProvider primary = new FileSystemProvider("ftps");
    /**
     * Same provider type as primary; only the scheme differs.
     */
    public static final FileSystemProvider secondary = new FileSystemProvider("ftpes");

    private FtpsProviders() {
    }
}
