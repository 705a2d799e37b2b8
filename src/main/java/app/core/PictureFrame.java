/*
 * Models a tagged picture frame made of image bytes, a MIME type, a description and a numeric
 * picture type, under a fixed id passed to TaggedFrame. It can be rebuilt from a Parcel, written
 * back, compared by value, and used to push its image into a MetadataBuilder.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PictureFrame extends TaggedFrame {
    public static final Parcelable.Creator<PictureFrame> CREATOR = new PictureFrameCreator();
    public final byte[] pictureData;
    public final String mimeType;
    public final String description;
    public final int pictureType;

    /**
     * Reads in the same order writeToParcel writes: MIME type, description, picture type, then the
     * byte array.
     */
    public PictureFrame(Parcel parcel) {
        super("APIC");
        this.mimeType = parcel.readString();
        this.description = parcel.readString();
        this.pictureType = parcel.readInt();
        this.pictureData = parcel.createByteArray();
    }

    @Override
    public final void populateMetadata(MetadataBuilder builder) {
        // Passes only the picture bytes and picture type; the MIME type and description never
        // reach the builder.
        builder.setArtwork(this.pictureData, this.pictureType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && PictureFrame.class == obj.getClass()) {
            PictureFrame other = (PictureFrame) obj;
            // The strings may be null and are compared through CommonUtil.areEqual; the picture
            // bytes are compared by content, not by reference.
            return this.pictureType == other.pictureType && CommonUtil.areEqual(this.mimeType, other.mimeType) && CommonUtil.areEqual(this.description, other.description) && Arrays.equals(this.pictureData, other.pictureData);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.mimeType;
        int hashCode = str != null ? str.hashCode() : 0;
        int i = this.pictureType;
        String str2 = this.description;
        // A null string contributes 0. The fields enter in the order type, MIME type, description,
        // with the array hash added last.
        return Arrays.hashCode(this.pictureData) + ((((((i + 527) * 31) + hashCode) * 31) + (str2 != null ? str2.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return this.id + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.pictureType);
        parcel.writeByteArray(this.pictureData);
    }

    public PictureFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }
}
