/*
 * Keeps the latest FTP server state; onStateChanged overwrites it on the given preference.
 */
package files.filesexplorer.filesmanager.files.ftpserver;

/**
 * Shows the FTP server's state as it changes.
 */
public class FtpServerStatePreference {
    public FtpServerService.State state;

    public static void onStateChanged(FtpServerStatePreference preference, FtpServerService.State state) {
        // preference must be non-null.
        preference.state = state;
    }
}
