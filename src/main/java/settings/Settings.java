/*
 * Static holder of Setting constants; its private constructor keeps it from being instantiated.
 */
package settings;

import files.filesexplorer.filesmanager.files.provider.root.RootStrategy;

/** The app's settings. */
public final class Settings {
    /** When file operations go through root. */
    public static final Setting ROOT_STRATEGY = new Setting("root_strategy", RootStrategy.AUTOMATIC);

    private Settings() {
    }
}
