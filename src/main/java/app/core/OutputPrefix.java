package app.core;

/** What a key's outputs start with: TINK, LEGACY and CRUNCHY the key id, RAW nothing. */
public enum OutputPrefix { TINK, LEGACY, RAW, CRUNCHY }
