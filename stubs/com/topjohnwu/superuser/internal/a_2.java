// Stand-in for libsu's internal stream classes: a_3 is its input stream that filters the reads of
// the stream it wraps.
package com.topjohnwu.superuser.internal;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class a_2 {
    private a_2() {
    }

    public static class a_3 extends FilterInputStream {
        public a_3(InputStream in) {
            super(in);
        }
    }
}
