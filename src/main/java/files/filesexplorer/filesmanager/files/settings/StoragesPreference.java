/*
 * Keeps the latest storage list; onStoragesChanged replaces it by reference on the given
 * preference.
 */
package files.filesexplorer.filesmanager.files.settings;

import java.util.List;

/**
 * Shows the storage list as it changes.
 */
public class StoragesPreference {
    public List<?> storages;

    public static void onStoragesChanged(StoragesPreference preference, List<?> storages) {
        preference.storages = storages;
    }
}
