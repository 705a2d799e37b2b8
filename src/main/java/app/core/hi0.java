package app.core;

/** A resource that can be released. */
public interface hi0 {
    void c();
}
