/*
 * Wraps one arbitrary value so it can cross a binder call: Parcel.writeValue writes it and
 * readValue rebuilds it on the other side.
 */
package files.filesexplorer.filesmanager.files.provider.remote;

import android.os.Parcel;
import android.os.Parcelable;

/** Carries any value that Parcel.writeValue can write across a binder call. */
public final class ParcelableObject implements Parcelable {
    public final Object value;

    public ParcelableObject(Object value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type so readValue knows how to rebuild it; a type it
        // can't write makes writeValue throw.
        dest.writeValue(value);
    }

    public static final Creator<ParcelableObject> CREATOR = new Creator<ParcelableObject>() {
        @Override
        public ParcelableObject createFromParcel(Parcel source) {
            // This class's loader is used to load any Parcelable or Serializable class named in
            // the parcel.
            return new ParcelableObject(source.readValue(ParcelableObject.class.getClassLoader()));
        }

        @Override
        public ParcelableObject[] newArray(int size) {
            return new ParcelableObject[size];
        }
    };
}
