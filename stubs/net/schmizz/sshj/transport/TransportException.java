// Stands in for sshj's net.schmizz.sshj.transport.TransportException: a failure of the SSH transport.
package net.schmizz.sshj.transport;

import java.io.IOException;

public class TransportException extends IOException {

    public TransportException(String message) {
        super(message);
    }

    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }
}
