/*
 * Binds a session to one engine and keeps the event and handler pairs it registered.
 */
package app.core;

import java.util.AbstractMap;
import java.util.HashSet;

/** A session with the engine it runs on and the handlers it registered there, by event name. */
public final class ScriptSessionImpl implements ScriptSession {
    public final ScriptEngine engine;
    /**
     * SimpleEntry compares both key and value, so the same handler registered twice for the same
     * event is held once; the set has no locking.
     */
    public final HashSet<AbstractMap.SimpleEntry<String, EventHandler>> handlers = new HashSet<>();

    public ScriptSessionImpl(ScriptEngine engine) {
        this.engine = engine;
    }
}
