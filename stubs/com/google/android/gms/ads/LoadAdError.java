// Stands in for the mobile ads SDK's load error (com.google.android.gms.ads.LoadAdError): an error
// code and its message.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // The SDK's LoadAdError gives JSON here, not just the message.
        return message;
    }
}
