/*
 * Receives a monitoring record with each call, taking no arguments.
 */
package app.core;

/** Takes the monitoring records of primitives. */
public interface MonitoringClient {
    void record();
}
