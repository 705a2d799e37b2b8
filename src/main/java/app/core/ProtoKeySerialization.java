/*
 * Holds the parts of a serialized key in public final fields that the constructor sets once,
 * without checks; the value array is kept as the caller's own object.
 */
package app.core;

/**
 * A key serialized as a proto: the type URL, the serialized key proto, the output prefix type
 * (1 TINK, 2 LEGACY, 3 RAW, 4 CRUNCHY) and the key id, null for keys without an id requirement.
 */
public final class ProtoKeySerialization implements KeySerialization {
    public final String typeUrl;
    public final byte[] value;
    public final int outputPrefixType;
    /**
     * Boxed so that null can mark a key with no id.
     */
    public final Integer idRequirement;

    public ProtoKeySerialization(String typeUrl, byte[] value, int outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
