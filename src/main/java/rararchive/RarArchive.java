package rararchive;

import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import rarheader.RarFileHeader;

/**
 * A RAR archive read through a volume manager: its file headers, and the extraction of one of
 * them.
 */
public final class RarArchive extends t3.a_2 {

    public final List<RarFileHeader> headers = new ArrayList<>();

    public RarArchive(final b4.b_2 volumeManager) throws RarException, IOException {
        super(volumeManager);
        for (FileHeader header : archive.getFileHeaders()) {
            headers.add(new RarFileHeader(header));
        }
    }

    /** Writes the entry's unpacked bytes to out. */
    public void extractFile(final RarFileHeader header, final OutputStream out) throws RarException {
        archive.extractFile(header.fileHeader, out);
    }
}
