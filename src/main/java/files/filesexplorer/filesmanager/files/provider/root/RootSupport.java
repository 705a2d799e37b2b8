/*
 * A volatile app-wide switch that turns root support off, seen at once by all threads.
 */
package files.filesexplorer.filesmanager.files.provider.root;

/** Whether root support is turned off for the whole app, whatever the root strategy says. */
public final class RootSupport {
    public static volatile boolean disabled;

    private RootSupport() {
    }
}
