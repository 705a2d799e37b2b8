package app.core;

/**
 * How an AES-CMAC key marks its tags: TINK, CRUNCHY and LEGACY put the key id before them, RAW
 * does not.
 */
public enum CmacVariant { TINK, CRUNCHY, RAW, LEGACY }
