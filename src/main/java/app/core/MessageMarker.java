package app.core;

/** Marks messages and their builders. */
public interface MessageMarker extends Marker {
}
