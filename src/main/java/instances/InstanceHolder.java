package instances;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the factory that new instances are made with. */
public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    private final AtomicReference<Factory> factory = new AtomicReference<>();

    public interface Factory {
        Object create();
    }

    public void set(Factory factory) {
        this.factory.set(factory);
    }

    public Factory get() {
        Factory current = factory.get();
        if (current == null) {
            throw new IllegalStateException("No instance factory is set");
        }
        return current;
    }
}
