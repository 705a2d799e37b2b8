/*
 * A volatile flag marking the root process, so every thread reads the latest value without
 * locking.
 */
package files.filesexplorer.filesmanager.files.provider.root;

/** Whether this process is the root process; the root process sets it when it starts. */
public final class RootProcessState {
    public static volatile boolean isRoot;

    private RootProcessState() {
    }
}
