/*
 * Serves two separate roles, chosen by the constructor used. Built from a key, a default value and
 * a type code, it reads a flag from the current FlagSource through getValue. Built from a
 * StreamInfo and a two-byte sync code, it seeks within a PeekableInput by scanning for frame
 * headers and reporting sample numbers. The three fields mean different things in each role, so
 * each method fits only instances made by the matching constructor.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public class ValueTag implements PositionSeeker {
    public final Object subject;
    public final Object value;
    public final int type;

    public static ValueTag ofLong(String key, long value) {
        return new ValueTag(2, Long.valueOf(value), key);
    }

    public static ValueTag ofBoolean(String key, boolean value) {
        return new ValueTag(1, Boolean.valueOf(value), key);
    }

    // Scans forward for a frame whose two leading bytes match the sync code and whose header is valid.
    public final long findSyncPosition(PeekableInput input) {
        // The scan stops six bytes before the end of the input; reaching that bound is treated
        // below as running out of frames.
        while (input.getPeekPosition() < input.length - 6) {
            StreamInfo streamInfo = (StreamInfo) this.subject;
            int type = this.type;
            SampleCounter counter = (SampleCounter) this.value;
            long framePosition = input.getPeekPosition();
            byte[] header = new byte[2];
            input.peekFully(0, 2, false, header);
            // Joins the two peeked bytes big-endian, so bytes 0x12 and 0x34 give 0x1234, and
            // compares the result with the type field, which holds the sync code.
            if (((header[1] & 255) | ((header[0] & 255) << 8)) == type) {
                ParsableBuffer buffer = new ParsableBuffer(16);
                System.arraycopy(header, 0, buffer.data, 0, 2);
                byte[] scratchData = buffer.data;
                int peeked = 0;
                int read;
                while (true) {
                    if (peeked >= 14 || (read = input.peek(scratchData, 2 + peeked, 14 - peeked)) == -1) {
                        break;
                    }
                    peeked += read;
                }
                buffer.setLimit(peeked);
                input.peekOffset = 0;
                // Rewinds the peek position to the candidate's start before the check, so on a
                // match the peek position rests on the frame's first byte.
                input.advancePeekPosition((int) (framePosition - input.position), false);
                if (FrameHeaders.matchesFrameHeader(buffer, streamInfo, type, counter)) {
                    break;
                }
            } else {
                input.peekOffset = 0;
                input.advancePeekPosition((int) (framePosition - input.position), false);
            }
            input.advancePeekPosition(1, false);
        }
        long peekPosition = input.getPeekPosition();
        long length = input.length;
        // If no header was found, the peek moves to the end of the input and the stream's total
        // sample count is returned; otherwise the result is the sample number held by the counter
        // given to the header check.
        if (peekPosition >= length - 6) {
            input.advancePeekPosition((int) (length - input.getPeekPosition()), false);
            return ((StreamInfo) this.subject).totalSamples;
        }
        return ((SampleCounter) this.value).sampleNumber;
    }

    @Override
    public final SearchResult seek(PeekableInput input, long targetSample) {
        int minFrameSize = ((StreamInfo) this.subject).minFrameSize;
        long startPosition = input.position;
        long firstSample = findSyncPosition(input);
        long firstPosition = input.getPeekPosition();
        // Skips max(6, minFrameSize) bytes so that the second scan cannot find the first frame
        // again.
        input.advancePeekPosition(Math.max(6, minFrameSize), false);
        long secondSample = findSyncPosition(input);
        long secondPosition = input.getPeekPosition();
        // With frames at samples 4096 and 8192, a target of 5000 returns the first frame's
        // position, 9000 returns -2 with the second frame, and 3000 returns -1 with the start
        // position.
        if (firstSample <= targetSample && secondSample > targetSample) {
            return SearchResult.found(firstPosition);
        }
        if (secondSample <= targetSample) {
            return new SearchResult(-2, secondSample, secondPosition);
        }
        return new SearchResult(-1, firstSample, startPosition);
    }

    @Override
    public final void release() {
    }

    public final Object getValue() {
        FlagSource source = (FlagSource) FlagRegistry.currentSource.get();
        // With no current source, the stored default is returned and a registered listener is told
        // that the source is missing.
        if (source == null) {
            AtomicReference listenerReference = FlagRegistry.currentListener;
            if (listenerReference.get() != null) {
                ((FlagListener) listenerReference.get()).onSourceMissing();
            }
            return value;
        }
        String key = (String) this.subject;
        // Type 1 reads a boolean, 2 a long and 3 a double; any other code, such as the 4 that
        // ofString uses, reads a string. The stored value serves as the default.
        switch (type - 1) {
            case 0:
                return source.getBoolean(key, (Boolean) value);
            case 1:
                return source.getLong(key, (Long) value);
            case 2:
                return source.getDouble(key, (Double) value);
            default:
                return source.getString(key, (String) value);
        }
    }

    public ValueTag(int type, Object value, String key) {
        this.subject = key;
        this.value = value;
        this.type = type;
    }

    public ValueTag(StreamInfo streamInfo, int type) {
        this.subject = streamInfo;
        this.type = type;
        this.value = new SampleCounter();
    }

    public static ValueTag ofString(String key, String value) {
        return new ValueTag(4, value, key);
    }
}
