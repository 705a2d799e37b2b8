// Stand-in for the protocol-buffer library's "invalid protocol buffer" exception, thrown when
// bytes do not parse as the expected message.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzgwy extends IOException {
    public zzgwy(String message) {
        super(message);
    }
}
