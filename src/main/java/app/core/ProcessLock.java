/*
 * Serializes work across processes with an exclusive lock on one file in the app's files folder.
 * acquire opens the file and blocks until the lock is held, and release drops the lock and then
 * closes the channel. Each successful acquire needs a matching release.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/** A lock on a file in the app's files folder, held across processes. */
public final class ProcessLock {

    private static final String LOCK_FILE_NAME = "installation.lock";

    private final FileChannel channel;
    private final FileLock lock;

    private ProcessLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** Waits for the lock; returns null when the lock file cannot be opened or locked. */
    public static ProcessLock acquire(Context context) {
        FileChannel channel = null;
        try {
            File file = new File(context.getFilesDir(), LOCK_FILE_NAME);
            // Mode rw creates the file if it is absent; nothing here deletes it.
            channel = new RandomAccessFile(file, "rw").getChannel();
            // lock blocks until no other process holds the file; OverlappingFileLockException
            // comes when this JVM already holds a lock on it.
            return new ProcessLock(channel, channel.lock());
        } catch (IOException | Error | OverlappingFileLockException e) {
            // channel is still null here if opening the file failed.
            TaskRunner.closeFinally(channel, e);
            return null;
        }
    }

    public void release() {
        try {
            // The lock is released before the channel closes.
            lock.release();
            channel.close();
        } catch (IOException ignored) {
            // The lock goes with the channel in any case
        }
    }
}
