package files.filesexplorer.filesmanager.files.provider.root;

/** When a rootable path is reached through root: never, when the path needs it, or always. */
public enum RootStrategy { NEVER, AUTOMATIC, ALWAYS }
