/*
 * Keeps the owner that is told about connected components.
 */
package app.service;

/** Connects to a service on behalf of its owner. */
public final class ServiceConnector {
    public final ServiceEvents.ComponentListener owner;

    public ServiceConnector(ServiceEvents.ComponentListener owner) {
        this.owner = owner;
    }
}
