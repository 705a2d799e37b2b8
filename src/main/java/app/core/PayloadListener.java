/*
 * Receives a payload with an int position on each call.
 */
package app.core;

public interface PayloadListener {
    void onPayload(Payload payload, int position);
}
