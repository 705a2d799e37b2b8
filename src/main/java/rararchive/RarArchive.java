/*
 * Opens a RAR archive through junrar's Archive and keeps a RarFileHeader wrapper for each file
 * header junrar read, in the order junrar lists them. Extraction takes one of those wrappers and
 * hands its underlying junrar header back to the inherited extractFile.
 */
package rararchive;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;
import com.github.junrar.volume.VolumeManager;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import rarheader.RarFileHeader;

/**
 * A RAR archive read through a volume manager: its file headers, and the extraction of one of
 * them.
 */
public final class RarArchive extends Archive {

    public final List<RarFileHeader> headers = new ArrayList<>();

    public RarArchive(final VolumeManager volumeManager) throws RarException, IOException {
        // The two further constructor arguments are passed as null.
        super(volumeManager, null, null);
        // The headers have already been read by the super constructor at this point, so the
        // wrapper list is complete once construction returns.
        for (FileHeader header : getFileHeaders()) {
            headers.add(new RarFileHeader(header));
        }
    }

    /** Writes the entry's unpacked bytes to out. */
    public void extractFile(final RarFileHeader header, final OutputStream out) throws RarException {
        extractFile(header.fileHeader, out);
    }
}
