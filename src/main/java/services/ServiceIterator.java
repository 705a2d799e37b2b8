/*
 * Wraps the iterator from ServiceLoader.load, which searches the thread context class loader.
 * Providers are found and instantiated lazily as hasNext and next advance, and a broken provider
 * surfaces there as a ServiceConfigurationError.
 */
package services;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Iterates over the implementations of a service type that ServiceLoader finds through the
 * META-INF/services files of the context class loader.
 */
public final class ServiceIterator<T> implements Iterator<T> {

    private final Iterator<T> loaded;

    public ServiceIterator(Class<T> service) {
        this.loaded = ServiceLoader.load(service).iterator();
    }

    @Override
    public boolean hasNext() {
        return loaded.hasNext();
    }

    @Override
    public T next() {
        return loaded.next();
    }
}
