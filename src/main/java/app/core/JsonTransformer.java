/*
 * Parses a response into a value, signalling malformed JSON with JSONException.
 */
package app.core;

import org.json.JSONException;

/** Turns a JSON response into the value it stands for. */
public interface JsonTransformer {
    Object parseSignalsJson(Object response) throws JSONException;
}
