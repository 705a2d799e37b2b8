/*
 * Wraps an already open file descriptor in a FileChannel by calling, through reflection, whichever
 * platform opener exists. The opener is found once, lazily and under a lock, and open then picks
 * the call shape from its parameter count.
 */
package nio;

import android.system.OsConstants;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;

import kotlin.Lazy;

/** Opens a FileChannel over a file descriptor that is already open. */
public final class FileChannels {
    /**
     * The platform's opener, looked up on first use: Android's NioUtils.newFileChannel(Closeable,
     * FileDescriptor, int flags); on a desktop JVM, which has no NioUtils, its
     * FileChannelImpl.open(FileDescriptor, String, boolean readable, boolean writable, boolean
     * direct, Object parent) (reachable with --add-exports java.base/sun.nio.ch=ALL-UNNAMED).
     */
    public static final Lazy<Method> opener = new Lazy<Method>() {
        private Method method;

        @Override
        public synchronized Method getValue() {
            // A failed lookup leaves method null, so each later call tries again and throws again.
            if (method == null) {
                try {
                    try {
                        method = Class.forName("java.nio.NioUtils").getMethod("newFileChannel",
                                Closeable.class, FileDescriptor.class, int.class);
                    } catch (ClassNotFoundException e) {
                        method = Class.forName("sun.nio.ch.FileChannelImpl").getMethod("open",
                                FileDescriptor.class, String.class, boolean.class, boolean.class,
                                boolean.class, Object.class);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            return method;
        }

        @Override
        public synchronized boolean isInitialized() {
            return method != null;
        }
    };

    private FileChannels() {
    }

    /**
     * A channel over fd with the open flags' access mode; closing it closes ioObject. On a desktop
     * JVM the descriptor's own append mode applies, not O_APPEND in flags.
     */
    public static FileChannel open(Closeable ioObject, FileDescriptor fd, int flags)
            throws IllegalAccessException, InvocationTargetException {
        Method method = opener.getValue();
        // Three parameters means NioUtils, which takes the flags unchanged.
        if (method.getParameterCount() == 3) {
            return (FileChannel) method.invoke(null, ioObject, fd, flags);
        }
        // Masking with O_ACCMODE keeps only the access mode; e.g. O_RDWR gives readable and
        // writable both true, O_RDONLY readable only, O_WRONLY writable only.
        int access = flags & OsConstants.O_ACCMODE;
        // The path argument is null and direct is false; ioObject goes in as the parent.
        return (FileChannel) method.invoke(null, fd, null, access != OsConstants.O_WRONLY,
                access != OsConstants.O_RDONLY, false, ioObject);
    }
}
