/*
 * Callback that delivers one result object through onResult.
 */
package app.core;

public interface Listener {
    void onResult(Object result);
}
