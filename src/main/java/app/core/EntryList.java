/*
 * Holds an array of entries plus a presentation time and carries them across a Parcel.
 * writeToParcel and the Parcel constructor share one layout: the entry count, then each entry,
 * then the time. concat and append never change this list; they build a new one that keeps the
 * current time.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public final class EntryList implements Parcelable {
    public static final Parcelable.Creator<EntryList> CREATOR = new EntryListCreator();
    public final Entry[] entries;
    public final long presentationTimeUs;

    /**
     * Reads in exactly the order writeToParcel writes, so changing the order on one side alone
     * breaks round trips.
     */
    public EntryList(Parcel parcel) {
        this.entries = new Entry[parcel.readInt()];
        int i = 0;
        while (true) {
            Entry[] array = this.entries;
            if (i < array.length) {
                array[i] = (Entry) parcel.readParcelable(Entry.class.getClassLoader());
                i++;
            } else {
                this.presentationTimeUs = parcel.readLong();
                return;
            }
        }
    }

    /**
     * Returns this unchanged when nothing is added. Otherwise two current entries plus three added
     * give a five-slot copy, with the added ones at indexes 2 to 4 and the original time kept.
     */
    public final EntryList concat(Entry... added) {
        int addedCount = added.length;
        if (addedCount == 0) {
            return this;
        }
        long timeUs = this.presentationTimeUs;
        Entry[] current = this.entries;
        int length = current.length;
        Entry[] copy = Arrays.copyOf(current, length + addedCount);
        System.arraycopy(added, 0, copy, length, addedCount);
        return new EntryList(timeUs, copy);
    }

    /**
     * Only the other list's entries are taken, and its presentation time is dropped; a null
     * argument returns this.
     */
    public final EntryList append(EntryList other) {
        if (other == null) {
            return this;
        }
        return concat(other.entries);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && EntryList.class == obj.getClass()) {
            EntryList other = (EntryList) obj;
            return Arrays.equals(this.entries, other.entries) && this.presentationTimeUs == other.presentationTimeUs;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = Arrays.hashCode(this.entries);
        long timeUs = this.presentationTimeUs;
        // Folds the 64-bit time into an int by XORing its high and low halves, then combines it
        // with the array hash in the usual multiply-by-31 step.
        return (hashCode * 31) + ((int) (timeUs ^ (timeUs >>> 32)));
    }

    @Override
    public final String toString() {
        long timeUs = this.presentationTimeUs;
        // The time is left out of the text when it equals the sentinel that the List constructor
        // assigns.
        return TextJoiner.join("entries=", Arrays.toString(this.entries),
                timeUs == -9223372036854775807L ? "" : TextFormat.labelled(", presentationTimeUs=", timeUs));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.entries.length);
        for (Entry entry : this.entries) {
            parcel.writeParcelable(entry, 0);
        }
        parcel.writeLong(this.presentationTimeUs);
    }

    public EntryList(List list) {
        this(-9223372036854775807L, (Entry[]) list.toArray(new Entry[0]));
    }

    public EntryList(long presentationTimeUs, Entry... entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = entries;
    }
}
