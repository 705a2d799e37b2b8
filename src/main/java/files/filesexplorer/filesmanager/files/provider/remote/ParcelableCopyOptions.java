/*
 * Wraps copy options as an array; the varargs array is stored as given, not copied.
 */
package files.filesexplorer.filesmanager.files.provider.remote;

import java.nio.file.CopyOption;

/** The options of a copy or move sent to another process. */
public final class ParcelableCopyOptions {
    public final CopyOption[] value;

    public ParcelableCopyOptions(CopyOption... value) {
        this.value = value;
    }
}
