/*
 * Recreates EntryList objects from parcels for Android's Parcelable system.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads EntryLists from parcels. */
public final class EntryListCreator implements Parcelable.Creator<EntryList> {
    @Override
    public EntryList createFromParcel(Parcel parcel) {
        // Reading is left to EntryList's Parcel constructor, which must read in the order the list
        // is written.
        return new EntryList(parcel);
    }

    @Override
    public EntryList[] newArray(int size) {
        return new EntryList[size];
    }
}
