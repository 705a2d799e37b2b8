package app.core;

/** The AES-CMAC key serialization. */
public final class CmacSerialization {
    public static final KeySerializer SERIALIZER = new KeySerializer(CommonUtils.SHARED);

    private CmacSerialization() {
    }
}
