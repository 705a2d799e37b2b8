/*
 * An immutable set of EXIF values for one image. Wrapper types let null mean a value was absent or
 * couldn't be read.
 */
package imageinfo;

import time.FileTimestamp;

import tuples.ValuePair;

/** An image's EXIF metadata; any of it may be null. */
public final class ImageMetadata {

    /**
     * Null when no date was read.
     */
    public final FileTimestamp dateTime;
    /** Latitude and longitude in degrees. */
    public final ValuePair<Double, Double> location;
    /** Metres, negative below sea level. */
    public final Double altitude;
    public final String make;
    public final String model;
    public final Double fNumber;
    public final Double shutterSpeed;
    public final Double focalLength;
    /**
     * Boxed so that null can mean no ISO value.
     */
    public final Integer iso;
    public final String software;
    public final String description;
    public final String artist;
    public final String copyright;

    /**
     * Stores every argument as given; nothing is checked or copied, and any argument may be null.
     */
    public ImageMetadata(FileTimestamp dateTime, ValuePair<Double, Double> location,
            Double altitude, String make, String model, Double fNumber, Double shutterSpeed,
            Double focalLength, Integer iso, String software, String description, String artist,
            String copyright) {
        this.dateTime = dateTime;
        this.location = location;
        this.altitude = altitude;
        this.make = make;
        this.model = model;
        this.fNumber = fNumber;
        this.shutterSpeed = shutterSpeed;
        this.focalLength = focalLength;
        this.iso = iso;
        this.software = software;
        this.description = description;
        this.artist = artist;
        this.copyright = copyright;
    }
}
