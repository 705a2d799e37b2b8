/*
 * A Parcelable holder for one exception, written and read as a single serializable value, where a
 * null exception means the call succeeded. A serving method fills the holder when its call fails,
 * and the holder then crosses the process boundary inside a parcel.
 */
package files.filesexplorer.filesmanager.files.provider.remote;

import android.os.Parcel;
import android.os.Parcelable;

/** Holds the exception of a call made in another process, or null when the call succeeded. */
public final class ParcelableException implements Parcelable {
    public Exception exception;

    public ParcelableException() {
    }

    public final void readFromParcel(Parcel source) {
        // Must mirror writeToParcel exactly: one serializable, which may be null.
        this.exception = (Exception) source.readSerializable();
    }

    @Override
    public int describeContents() {
        // The content has no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.exception);
    }

    public static final Creator<ParcelableException> CREATOR = new Creator<ParcelableException>() {
        @Override
        public ParcelableException createFromParcel(Parcel source) {
            ParcelableException exception = new ParcelableException();
            exception.readFromParcel(source);
            return exception;
        }

        @Override
        public ParcelableException[] newArray(int size) {
            return new ParcelableException[size];
        }
    };
}
