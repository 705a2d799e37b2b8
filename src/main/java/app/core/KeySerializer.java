package app.core;

/** The serializer registered for a key type: the component that serializes its keys. */
public final class KeySerializer {
    public final KeyManagerComponent component;

    public KeySerializer(KeyManagerComponent component) {
        this.component = component;
    }
}
