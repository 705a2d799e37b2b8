package app.core;

/** Listens to the DRM events of a source. */
public interface DrmEventListener {
}
