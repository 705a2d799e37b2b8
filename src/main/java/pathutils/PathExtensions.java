/*
 * Opens a PathInputStream on a path and reads its basic attributes, exposing the modified time as
 * a FileTimestamp.
 */
package pathutils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

import streams.PathInputStream;

import time.FileTimestamp;

public final class PathExtensions {

    private PathExtensions() {
    }

    public static PathInputStream newInputStream(Path path) throws IOException {
        return new PathInputStream(path);
    }

    public static Attributes readAttributes(Path path) throws IOException {
        // Without LinkOption arguments symbolic links are followed, so a link reports its target's
        // attributes.
        return new Attributes(Files.readAttributes(path, BasicFileAttributes.class));
    }

    public static final class Attributes {

        private final BasicFileAttributes attributes;

        Attributes(BasicFileAttributes attributes) {
            this.attributes = attributes;
        }

        public FileTimestamp lastModifiedTime() {
            // toMillis drops precision finer than a millisecond.
            return new FileTimestamp(attributes.lastModifiedTime().toMillis());
        }
    }
}
