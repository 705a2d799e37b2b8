package app.core;

/** Parameters that describe a kind of key, without key material. */
public abstract class KeyParameters {
}
