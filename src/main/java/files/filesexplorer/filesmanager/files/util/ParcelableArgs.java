package files.filesexplorer.filesmanager.files.util;

import android.os.Parcelable;

/** Arguments of a screen or call, kept in a bundle or intent under the args class name. */
public interface ParcelableArgs extends Parcelable {
}
