/*
 * Turns a JSON body into whatever stream object an implementation sends.
 */
package app.core;

import org.json.JSONObject;

/** Turns a JSON body into the stream it is sent as. */
public interface JsonStreamConverter {
    Object createSignalsStream(JSONObject body);
}
