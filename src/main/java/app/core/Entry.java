package app.core;

import android.os.Parcelable;

/** One entry of an EntryList. */
public interface Entry extends Parcelable {
    /** Adds what the entry tells to the media metadata; most entries add nothing. */
    default void populateMetadata(MetadataBuilder builder) {
    }
}
