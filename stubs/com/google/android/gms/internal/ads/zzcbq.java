// Stands in for Google Mobile Ads' zzcbq: the exception that a failed dynamite module load is
// wrapped in.
package com.google.android.gms.internal.ads;

public class zzcbq extends Exception {
    public zzcbq(Throwable cause) {
        super(cause);
    }
}
