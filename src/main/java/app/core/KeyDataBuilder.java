/*
 * Fluent builder whose setters each call copyOnWrite before writing the KeyData instance, then
 * return the builder for chaining.
 */
package app.core;

/** Builds a KeyData. */
public final class KeyDataBuilder extends BaseMessageBuilder {
    KeyDataBuilder(KeyData defaultInstance) {
        super(defaultInstance);
    }

    public KeyDataBuilder setTypeUrl(String typeUrl) {
        copyOnWrite();
        ((KeyData) instance).typeUrl = typeUrl;
        return this;
    }

    public KeyDataBuilder setValue(byte[] value) {
        copyOnWrite();
        ((KeyData) instance).value = value.clone();
        return this;
    }

    public KeyDataBuilder setOutputPrefix(OutputPrefix outputPrefix) {
        copyOnWrite();
        ((KeyData) instance).outputPrefix = outputPrefix;
        return this;
    }
}
