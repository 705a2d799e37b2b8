package files.filesexplorer.filesmanager.files.provider.root;

/** A path that can also be reached through root. */
public interface RootablePath {
    /** Whether an automatic root strategy should go through root for this path. */
    boolean shouldUseRoot(boolean isLocalRoot);
}
