/*
 * The FTP server's lifecycle states: starting, running, stopping and stopped.
 */
package files.filesexplorer.filesmanager.files.ftpserver;

public final class FtpServerService {
    private FtpServerService() {
    }

    public enum State {
        STARTING,
        RUNNING,
        STOPPING,
        STOPPED
    }
}
