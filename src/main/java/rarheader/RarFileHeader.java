/*
 * Reads the junrar header's flags, name bytes, unicode name, modification time and unpacked size
 * once, at construction, into public fields. It also keeps the header itself so that
 * RarArchive.extractFile can hand it back to junrar.
 */
package rarheader;

import com.github.junrar.rarfile.FileHeader;

import java.util.Date;

/**
 * The file header of one RAR entry, as read by junrar, with the fields the entry adapter reads.
 */
public final class RarFileHeader {

    /**
     * The wrapped junrar header; extraction needs this object, not the copied fields.
     */
    public final FileHeader fileHeader;
    /** Header flags; 0xE0 marks a directory. */
    public final short flags;
    /** The name's bytes as stored. */
    public final byte[] fileNameByteArray;
    /** The unicode name, empty when the archive stores none. */
    public final String fileNameW;
    /** Last modification date. */
    public final Date mTime;
    /** Unpacked size. */
    public final long fullUnpackSize;

    public RarFileHeader(final FileHeader fileHeader) {
        this.fileHeader = fileHeader;
        this.flags = fileHeader.getFlags();
        this.fileNameByteArray = fileHeader.getFileNameByteArray();
        this.fileNameW = fileHeader.getFileNameW();
        this.mTime = fileHeader.getMTime();
        this.fullUnpackSize = fileHeader.getFullUnpackSize();
    }
}
