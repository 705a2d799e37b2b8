/*
 * Holds one metadata frame as its id and raw bytes, and writes itself to a Parcel. CREATOR reads
 * it back in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** A metadata frame kept as its raw data. */
public final class BinaryFrame extends TaggedFrame {
    public static final Parcelable.Creator<BinaryFrame> CREATOR = new Parcelable.Creator<BinaryFrame>() {
        @Override
        public BinaryFrame createFromParcel(Parcel parcel) {
            // Reads in the order writeToParcel writes: the id string first, then the byte array.
            return new BinaryFrame(parcel.readString(), parcel.createByteArray());
        }

        @Override
        public BinaryFrame[] newArray(int size) {
            return new BinaryFrame[size];
        }
    };
    public final byte[] data;

    public BinaryFrame(String id, byte[] data) {
        super(id);
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BinaryFrame.class != obj.getClass()) {
            return false;
        }
        BinaryFrame other = (BinaryFrame) obj;
        // The data is compared by content, not by reference, so two parses of the same tag give
        // equal frames.
        return id.equals(other.id) && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so frames that are equal always hash alike; 527 is 17 ×
        // 31.
        return (527 + id.hashCode()) * 31 + Arrays.hashCode(data);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeByteArray(data);
    }
}
