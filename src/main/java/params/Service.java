/*
 * Holds a service name and its Transport as public final fields; getName returns the same string
 * as name.
 */
package params;

import transport.Transport;

/**
 * An SSH service: its name and the transport it runs over.
 */
public class Service {

    public final String name;
    public final Transport transport;

    public Service(final String name, final Transport transport) {
        this.name = name;
        this.transport = transport;
    }

    public String getName() {
        return name;
    }

}
