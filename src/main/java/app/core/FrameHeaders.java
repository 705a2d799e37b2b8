/*
 * Validates a FLAC frame header in place: matchesFrameHeader reads the fields in stream order and
 * checks each against StreamInfo, using readCodedNumber and readBlockSize, which report bad input
 * with negative results. It then recomputes the CRC-8 over the bytes read and compares it with the
 * next byte. Only on success does the SampleCounter change; on failure the buffer position is left
 * wherever reading stopped.
 */
package app.core;

/** Checks FLAC frame headers against the stream info. */
public final class FrameHeaders {
    /**
     * Indexed by the header's 4-bit rate key; entry 0 is never used because key 0 takes the stream
     * info's rate, and keys 12 to 15 are handled in code.
     */
    private static final int[] SAMPLE_RATES = {
            0, 88200, 176400, 192000, 8000, 16000, 22050, 24000, 32000, 44100, 48000, 96000};
    /**
     * Indexed by the 3-bit bit-depth key; 0 means the stream info's depth, and -1 marks a key the
     * header must not carry.
     */
    private static final int[] BITS_PER_SAMPLE = {0, 8, 12, -1, 16, 20, 24, -1};

    private FrameHeaders() {
    }

    /**
     * Reads a frame header at the buffer's position: true when it starts with the frame start
     * marker and every field fits the stream and the CRC-8 matches; the frame's first sample
     * number then goes into the counter.
     */
    public static boolean matchesFrameHeader(ParsableBuffer data, StreamInfo info, int frameStartMarker, SampleCounter counter) {
        int start = data.position;
        if (data.bytesLeft() < 6 || data.readUnsignedShort() != frameStartMarker) {
            return false;
        }
        // A marker ending in bit 1 means variable block size, where the coded number counts
        // samples; otherwise it counts frames.
        boolean variableBlockSize = (frameStartMarker & 1) == 1;
        int sizeAndRate = data.readUnsignedByte();
        int channelsAndBits = data.readUnsignedByte();
        int channelKey = channelsAndBits >> 4;
        int bits = BITS_PER_SAMPLE[(channelsAndBits >> 1) & 7];
        // Keys 0 to 7 give the channel count minus one, 8 to 10 fit only two channels, and 11 and
        // above never fit.
        boolean channelsFit = channelKey <= 7 ? channelKey + 1 == info.channels : channelKey <= 10 && info.channels == 2;
        if (!channelsFit || (channelsAndBits & 1) != 0 || bits < 0 || (bits != 0 && bits != info.bitsPerSample)) {
            return false;
        }
        long number = readCodedNumber(data);
        if (number < 0) {
            return false;
        }
        int blockSize = readBlockSize(data, sizeAndRate >> 4);
        if (blockSize <= 0 || blockSize > info.maxBlockSize) {
            return false;
        }
        int rateKey = sizeAndRate & 0xF;
        int sampleRate;
        if (rateKey <= 11) {
            sampleRate = rateKey == 0 ? info.sampleRate : SAMPLE_RATES[rateKey];
        } else if (rateKey == 12) {
            sampleRate = data.readUnsignedByte() * 1000;
        } else if (rateKey == 13) {
            sampleRate = data.readUnsignedShort();
        } else if (rateKey == 14) {
            sampleRate = data.readUnsignedShort() * 10;
        } else {
            return false;
        }
        // The position check makes sure a CRC byte remains to be read.
        if (sampleRate != info.sampleRate || data.position >= data.limit) {
            return false;
        }
        // CRC-8 with polynomial 0x07 starting from zero, over every byte from the marker up to but
        // not including the CRC byte.
        int crc = 0;
        for (int i = start; i < data.position; i++) {
            crc ^= data.data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        if (data.readUnsignedByte() != crc) {
            return false;
        }
        // With fixed block size, frame 10 with maxBlockSize 4096 starts at sample 40960.
        counter.sampleNumber = variableBlockSize ? number : number * info.maxBlockSize;
        return true;
    }

    /** Reads a UTF-8 coded frame or sample number; -1 when malformed. */
    private static long readCodedNumber(ParsableBuffer data) {
        int first = data.readUnsignedByte();
        if ((first & 0x80) == 0) {
            return first;
        }
        // Counts the first byte's leading one bits: 0xC3 gives 2, so one continuation byte
        // follows; a lone continuation byte gives 1 and 0xFF gives 8, both rejected.
        int length = Integer.numberOfLeadingZeros(~first << 24);
        if (length < 2 || length > 7) {
            return -1;
        }
        // Keeps the payload bits after the length prefix: for 0xC3 0x81 that is 3, then (3 << 6) |
        // 1 = 193.
        long value = first & (0x7F >> length);
        for (int i = 1; i < length; i++) {
            int next = data.readUnsignedByte();
            if ((next & 0xC0) != 0x80) {
                return -1;
            }
            value = (value << 6) | (next & 0x3F);
        }
        return value;
    }

    /**
     * Decodes the 4-bit block-size key: 0 gives -1 so the caller rejects it; 2 to 5 give 576 to
     * 4608 and 8 to 15 give 256 to 32768; 6 and 7 read a byte or short holding the size minus one.
     */
    private static int readBlockSize(ParsableBuffer data, int key) {
        switch (key) {
            case 0:
                return -1;
            case 1:
                return 192;
            case 6:
                return data.readUnsignedByte() + 1;
            case 7:
                return data.readUnsignedShort() + 1;
            default:
                return key <= 5 ? 576 << (key - 2) : 256 << (key - 8);
        }
    }
}
