/*
 * Provides static wrappers over java.nio.file.Files plus two copy-option types. toCopyOptions
 * turns a varargs array of copy options, including the custom Progress option, into one
 * CopyOptions record of flags and a progress listener, so copy code can read fields instead of
 * scanning the array. createSymbolicLink rethrows the platform's already-exists exception as the
 * java8.nio.file type, so callers catch just that one. Every other method forwards unchanged to
 * Files.
 */
package util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileAttributeView;

import callback.Callback;
import java8.nio.file.FileAlreadyExistsException;

/** File and exception helpers, handed on to java.nio.file. */
public final class Extensions {
    private Extensions() {
    }

    public static void addSuppressed(Throwable e, Throwable suppressed) {
        e.addSuppressed(suppressed);
    }

    /** Sorts the options; any option other than the standard ones, NOFOLLOW_LINKS and Progress throws. */
    public static CopyOptions toCopyOptions(CopyOption[] options) {
        // Starts with every flag false, a zero interval and a null listener, and an empty array
        // returns it as is.
        CopyOptions result = new CopyOptions();
        for (CopyOption option : options) {
            if (option == StandardCopyOption.REPLACE_EXISTING) {
                result.replaceExisting = true;
            } else if (option == StandardCopyOption.COPY_ATTRIBUTES) {
                result.copyAttributes = true;
            } else if (option == StandardCopyOption.ATOMIC_MOVE) {
                result.atomicMove = true;
            } else if (option == LinkOption.NOFOLLOW_LINKS) {
                result.noFollowLinks = true;
            } else if (option instanceof Progress) {
                result.progressIntervalMillis = ((Progress) option).intervalMillis;
                result.progressListener = ((Progress) option).listener;
            } else {
                // The message is the option's toString, and nothing read from earlier options is
                // kept.
                throw new UnsupportedOperationException(option.toString());
            }
        }
        return result;
    }

    public static BasicFileAttributes readAttributes(Path path, LinkOption... options) throws IOException {
        return Files.readAttributes(path, BasicFileAttributes.class, options);
    }

    public static boolean exists(Path path, LinkOption... options) {
        // Files.exists gives false both when the path is missing and when its existence cannot be
        // determined, so false does not prove absence.
        return Files.exists(path, options);
    }

    public static boolean deleteIfExists(Path path) throws IOException {
        // True only when this call removed something, and a missing path gives false rather than
        // an exception.
        return Files.deleteIfExists(path);
    }

    public static InputStream newInputStream(Path path, OpenOption... options) throws IOException {
        return Files.newInputStream(path, options);
    }

    public static OutputStream newOutputStream(Path path, OpenOption... options) throws IOException {
        return Files.newOutputStream(path, options);
    }

    public static Path createDirectory(Path path) throws IOException {
        return Files.createDirectory(path);
    }

    /** An existing file at link throws the backport's FileAlreadyExistsException. */
    public static Path createSymbolicLink(Path link, Path target) throws IOException {
        try {
            return Files.createSymbolicLink(link, target);
        } catch (java.nio.file.FileAlreadyExistsException e) {
            throw new FileAlreadyExistsException(e.getFile(), e.getOtherFile(), e.getReason());
        }
    }

    public static <V extends FileAttributeView> V getFileAttributeView(Path path, Class<V> type, LinkOption... options) {
        return Files.getFileAttributeView(path, type, options);
    }

    /** The copy options, sorted. */
    public static final class CopyOptions {
        public boolean replaceExisting;
        public boolean copyAttributes;
        public boolean atomicMove;
        public boolean noFollowLinks;
        /**
         * Stays 0 unless a Progress option was given.
         */
        public long progressIntervalMillis;
        /**
         * Stays null unless a Progress option was given.
         */
        public Callback<Long, ?> progressListener;
    }

    /** A copy option asking for the bytes copied, at most once an interval. */
    public static final class Progress implements CopyOption {
        /**
         * Copied into CopyOptions as is, with no range check, so zero or negative values pass
         * through.
         */
        public final long intervalMillis;
        public final Callback<Long, ?> listener;

        public Progress(long intervalMillis, Callback<Long, ?> listener) {
            this.intervalMillis = intervalMillis;
            this.listener = listener;
        }
    }
}
