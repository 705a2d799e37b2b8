/*
 * Adapts a RAR archive read from a channel to zip-style entries and streams. Each getInputStream
 * call starts a new thread running RarEntryPipeTask, which writes the entry into a pipe while the
 * caller reads the other end.
 */
package rar.extract;

import com.github.junrar.exception.RarException;

import io.channel.SeekableChannel;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.List;

import rararchive.RarArchive;

import rarheader.RarFileHeader;

/**
 * Opens a RAR archive over a channel, lists its entries and hands out an entry's bytes through a
 * pipe that a RarEntryPipeTask fills on its own thread.
 */
public final class RarExtractor {

    public final RarArchive archive;
    /**
     * Passed to every ZipArchiveEntryAdapter that getEntries makes.
     */
    private final ek.k_2 zipEncoding;

    public RarExtractor(SeekableChannel channel, ek.k_2 zipEncoding) throws RarException, IOException {
        this.archive = new RarArchive(new ZipArchiveSourceFactory(channel));
        this.zipEncoding = zipEncoding;
    }

    public List<ZipArchiveEntryAdapter> getEntries() {
        List<ZipArchiveEntryAdapter> entries = new ArrayList<>();
        // Entries come out in the archive's header order, in a new list on each call.
        for (RarFileHeader header : archive.headers) {
            entries.add(new ZipArchiveEntryAdapter(header, zipEncoding));
        }
        return entries;
    }

    public InputStream getInputStream(ZipArchiveEntryAdapter entry) throws IOException {
        // PipedInputStream's default buffer holds 1024 bytes, so the writing thread blocks until
        // the reader drains it.
        PipedInputStream in = new PipedInputStream();
        PipedOutputStream out = new PipedOutputStream(in);
        RarEntryPipeTask task = new RarEntryPipeTask(out, this, entry);
        // The writer needs its own thread, since a reader and writer on one thread would block for
        // good once the buffer fills.
        new Thread(task).start();
        // The pipe's end reads as an error when the task failed, not as the end of the entry.
        return new FilterInputStream(in) {
            @Override
            public int read() throws IOException {
                return failIfEnded(super.read());
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return failIfEnded(super.read(b, off, len));
            }

            private int failIfEnded(int result) throws IOException {
                // Only end of stream is checked, so a failure shows only after the bytes already
                // piped have been read.
                if (result == -1 && task.failure != null) {
                    throw new IOException(task.failure);
                }
                return result;
            }
        };
    }
}
