/*
 * Extends BaseReader with level, name, child-segment, iteration, flush and close operations.
 */
package app.text.cursor;

import app.io.BaseReader;

public interface SegmentReader extends BaseReader {
    void setLevel(int level);
    void flush();
    Segment getChild();
    boolean hasNext();
    void close();
    void setName(String name);
}
