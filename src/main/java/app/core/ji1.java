package app.core;

/** Releases a resource that is no longer used. */
public interface ji1 {
    void e(Object resource);
}
