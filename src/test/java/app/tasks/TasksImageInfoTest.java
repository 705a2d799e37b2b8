/*
 * Loads image size and EXIF-style metadata through ImageInfoLiveData, running its load task
 * synchronously via TaskRunnable with code 1. A JPEG with written EXIF tags checks parsing of
 * dates, GPS rationals and camera fields. Small SVG files check how a size is taken from width and
 * height or from the viewBox. A missing file checks that a failure state keeps the last good
 * value.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.ExifInterface;
import android.util.Size;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import imageinfo.ImageInfo;
import imageinfo.ImageInfoLiveData;
import imageinfo.ImageMetadata;

import states.FailureState;
import states.SuccessState;

@RunWith(RobolectricTestRunner.class)
public class TasksImageInfoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ImageInfo load(Path path, String mimeType) {
        ImageInfoLiveData liveData = new ImageInfoLiveData(path, mimeType);
        // run executes the load on this thread, so the value is set before the next line reads it.
        new TaskRunnable(1, liveData).run();
        // The cast assumes success; a failed load would throw ClassCastException here instead of
        // an assertion error.
        return ((SuccessState<ImageInfo>) liveData.getValue()).value();
    }

    private Path svg(String attributes) throws Exception {
        // Only the attributes vary; the element is self-closing, so each file holds just its root
        // element.
        return Files.write(folder.newFile().toPath(),
                ("<svg xmlns=\"http://www.w3.org/2000/svg\" " + attributes + "/>").getBytes());
    }

    @Test
    public void imageInfo() throws Exception {
        File file = folder.newFile("photo.jpg");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        // The EXIF date has no zone, so the check below reads it in the system default zone.
        exif.setAttribute("DateTimeOriginal", "2021:03:04 05:06:07");
        exif.setAttribute("GPSLatitude", "52/1,30/1,0/1");
        exif.setAttribute("GPSLatitudeRef", "N");
        exif.setAttribute("GPSLongitude", "13/1,24/1,0/1");
        exif.setAttribute("GPSLongitudeRef", "W");
        exif.setAttribute("GPSAltitude", "1250/100");
        exif.setAttribute("GPSAltitudeRef", "1");
        exif.setAttribute("Make", "Maker");
        exif.setAttribute("Model", "M1");
        exif.setAttribute("FNumber", "2.8");
        exif.setAttribute("FocalLength", "50/1");
        exif.setAttribute("ISOSpeedRatings", "200");
        exif.setAttribute("UserComment", "comment");
        exif.setAttribute("Artist", "Ann");
        exif.saveAttributes();

        ImageInfo info = load(file.toPath(), "image/jpeg");

        assertEquals(new Size(30, 20), info.size);
        ImageMetadata metadata = info.metadata;
        assertEquals(LocalDateTime.of(2021, 3, 4, 5, 6, 7).atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli(), metadata.dateTime.millis);
        // The latitude 52/1,30/1,0/1 is 52 + 30/60 = 52.5; the longitude 13 + 24/60 = 13.4 turns
        // negative because of the W reference.
        assertEquals(52.5, metadata.location.first, 1e-4);
        assertEquals(-13.4, metadata.location.second, 1e-4);
        // 1250/100 gives 12.5, and the altitude reference 1 makes it negative.
        assertEquals(-12.5, metadata.altitude, 0);
        assertEquals("Maker", metadata.make);
        assertEquals("M1", metadata.model);
        assertEquals(2.8, metadata.fNumber, 0);
        assertEquals(50.0, metadata.focalLength, 0);
        assertEquals(Integer.valueOf(200), metadata.iso);
        assertEquals("comment", metadata.description);
        assertEquals("Ann", metadata.artist);
        assertNull(metadata.shutterSpeed);
        assertNull(metadata.copyright);
    }

    @Test
    public void svgSizeComesFromDocumentElseViewBox() throws Exception {
        String svg = "image/svg+xml";
        // 1in converts to 96 pixels, while a plain 20 is taken as pixels.
        assertEquals(new Size(96, 20), load(svg("width='1in' height='20'"), svg).size);
        assertEquals(new Size(40, 30),
                load(svg("width='50%' height='20' viewBox='5 5 40.4 29.6'"), svg).size);
        // With width missing and no viewBox there is no size at all.
        assertNull(load(svg("height='20'"), svg).size);
    }

    @Test
    public void unreadableFileKeepsPreviousValue() throws Exception {
        ImageInfoLiveData liveData = new ImageInfoLiveData(
                folder.getRoot().toPath().resolve("missing.png"), "image/png");
        ImageInfo previous = new ImageInfo(new Size(1, 1), null);
        // Seeding a success first shows that the failure state keeps that earlier value.
        liveData.setState(new SuccessState<>(previous));
        new TaskRunnable(1, liveData).run();

        FailureState<?> failure = (FailureState<?>) liveData.getValue();
        assertSame(previous, failure.value());
        assertTrue(failure.throwable instanceof java.nio.file.NoSuchFileException);
    }
}
