/*
 * Only the single shared instance exists, because the private constructor stops any other from
 * being made.
 */
package app.core;

/** Extensions known while parsing protos; the key formats use none. */
public final class ProtoExtensionRegistry {
    public static final ProtoExtensionRegistry EMPTY = new ProtoExtensionRegistry();

    private ProtoExtensionRegistry() {
    }
}
