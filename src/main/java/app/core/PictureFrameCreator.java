/*
 * Parcelable creator: each parcel becomes a new PictureFrame through its Parcel constructor, and
 * newArray returns an all-null array of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads PictureFrames from parcels. */
public final class PictureFrameCreator implements Parcelable.Creator<PictureFrame> {
    @Override
    public PictureFrame createFromParcel(Parcel parcel) {
        return new PictureFrame(parcel);
    }

    @Override
    public PictureFrame[] newArray(int size) {
        return new PictureFrame[size];
    }
}
