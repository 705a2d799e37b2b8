package rar.extract;

import app.core.TaskRunner;

import com.github.junrar.exception.HeaderNotInArchiveException;
import com.github.junrar.exception.RarException;

import java.io.IOException;
import java.io.PipedOutputStream;

import rararchive.RarArchive;

import rarheader.RarFileHeader;

/**
 * Writes one archive entry into a piped output stream so the connected reader receives its bytes.
 * The stream is closed on success and on failure; a failure is kept in failure first.
 */
public final class RarEntryPipeTask implements Runnable {

    public final PipedOutputStream outputStream;
    public final RarExtractor owner;
    public final ZipArchiveEntryAdapter entry;
    public volatile Throwable failure;

    @Override
    public final void run() {
        try {
            try {
                RarArchive archive = owner.archive;
                RarFileHeader header = entry.header;
                // Rejects an entry whose header does not belong to this archive before any bytes
                // are written.
                if (!archive.headers.contains(header)) {
                    throw new HeaderNotInArchiveException();
                }
                try {
                    archive.extractFile(header, outputStream);
                } catch (Exception e) {
                    // Non-RAR failures are wrapped so this task handles a single archive exception
                    // type.
                    if (e instanceof RarException) {
                        throw (RarException) e;
                    }
                    throw new RarException(e);
                }
            } catch (Throwable e) {
                // Keeps the failure for the reader, then closes the stream, keeping the original
                // failure
                this.failure = e;
                TaskRunner.closeFinally(outputStream, e);
                // Any other Throwable still propagates after the stream is closed.
                throw e;
            }
            // closeFinally may throw an IOException it does not declare
            if (false) {
                throw (IOException) null;
            }
            TaskRunner.closeFinally(outputStream, null);
        } catch (IOException e) {
            // Failures are printed here; the reader learns of them from failure once the pipe ends.
            e.printStackTrace();
        } catch (RarException e) {
            e.printStackTrace();
        }
    }

    public RarEntryPipeTask(PipedOutputStream out, RarExtractor owner, ZipArchiveEntryAdapter entry) {
        this.outputStream = out;
        this.owner = owner;
        this.entry = entry;
    }
}
