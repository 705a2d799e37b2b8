/*
 * Collects media metadata; once a front cover is held, only another front cover replaces it.
 */
package app.core;

/** Gathers media metadata. */
public final class MetadataBuilder {
    /** Picture type of a front cover. */
    private static final int FRONT_COVER = 3;

    public byte[] artworkData;
    public Integer artworkDataType;

    /** Takes the artwork unless a front cover is held and this one is not a front cover. */
    public MetadataBuilder setArtwork(byte[] data, int pictureType) {
        // Holding type 3, a type 0 picture is ignored; with no artwork or a non-cover held, any
        // picture is taken; data must not be null.
        if (artworkData == null || pictureType == FRONT_COVER || !Integer.valueOf(FRONT_COVER).equals(artworkDataType)) {
            artworkData = data.clone();
            artworkDataType = pictureType;
        }
        return this;
    }
}
