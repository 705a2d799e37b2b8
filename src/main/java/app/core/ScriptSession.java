package app.core;

/** A javascript session of an ad web view. */
public interface ScriptSession {
}
