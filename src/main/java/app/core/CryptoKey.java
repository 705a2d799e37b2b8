package app.core;

/** A key of some key type, with its parameters. */
public abstract class CryptoKey {
}
