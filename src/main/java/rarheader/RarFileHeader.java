package rarheader;

import com.github.junrar.rarfile.FileHeader;

import java.util.Date;

/**
 * The file header of one RAR entry, as read by junrar. The short field names are the ones the
 * entry adapter reads.
 */
public final class RarFileHeader {

    public final FileHeader fileHeader;
    /** Header flags; 0xE0 marks a directory. */
    public final short d;
    /** The name's bytes as stored. */
    public final byte[] r;
    /** The unicode name, empty when the archive stores none. */
    public final String s;
    /** Last modification date. */
    public final Date v;
    /** Unpacked size. */
    public final long x;

    public RarFileHeader(final FileHeader fileHeader) {
        this.fileHeader = fileHeader;
        this.d = fileHeader.getFlags();
        this.r = fileHeader.getFileNameByteArray();
        this.s = fileHeader.getFileNameW();
        this.v = fileHeader.getMTime();
        this.x = fileHeader.getFullUnpackSize();
    }
}
