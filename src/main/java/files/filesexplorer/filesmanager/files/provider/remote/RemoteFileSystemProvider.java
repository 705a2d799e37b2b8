/*
 * Holds the reply arguments of remote file system calls; CallbackArgs parcels a call's exception
 * holder so the calling side can learn of a failure.
 */
package files.filesexplorer.filesmanager.files.provider.remote;

import android.os.Parcel;

import files.filesexplorer.filesmanager.files.util.ParcelableArgs;

/** Client side of the file system calls served by RemoteFileSystemServer. */
public final class RemoteFileSystemProvider {
    private RemoteFileSystemProvider() {
    }

    /** What a server call sends back through its RemoteCallback: its exception, if any. */
    public static final class CallbackArgs implements ParcelableArgs {
        public final ParcelableException exception;

        /**
         * exception must be non-null, since writeToParcel dereferences it; a successful call is
         * shown by the holder's inner exception being null.
         */
        public CallbackArgs(ParcelableException exception) {
            this.exception = exception;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel holds only the holder's own layout, one serializable, which CREATOR reads
            // back through ParcelableException.CREATOR.
            this.exception.writeToParcel(dest, flags);
        }

        public static final Creator<CallbackArgs> CREATOR = new Creator<CallbackArgs>() {
            @Override
            public CallbackArgs createFromParcel(Parcel source) {
                return new CallbackArgs(ParcelableException.CREATOR.createFromParcel(source));
            }

            @Override
            public CallbackArgs[] newArray(int size) {
                return new CallbackArgs[size];
            }
        };
    }
}
