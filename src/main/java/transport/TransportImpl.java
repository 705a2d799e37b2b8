/*
 * Sends SSH packets to an output stream and chooses a signing algorithm for a key type from the
 * ones given at construction. The host and the session id from key exchange are kept in small
 * holder objects for callers to read.
 */
package transport;

import java.io.IOException;
import java.io.OutputStream;

import net.schmizz.sshj.common.KeyType;
import net.schmizz.sshj.common.SSHPacket;
import net.schmizz.sshj.transport.TransportException;

/**
 * Transport over a connection's output: the host, the session id from key exchange and the public
 * key algorithms agreed for signing.
 */
public final class TransportImpl
        implements Transport {

    public static final class ConnectionInfo {
        public final String host;

        public ConnectionInfo(final String host) {
            this.host = host;
        }
    }

    public static final class KeyExchanger {
        public final byte[] sessionId;

        public KeyExchanger(final byte[] sessionId) {
            this.sessionId = sessionId;
        }
    }

    public final ConnectionInfo connectionInfo;
    public final KeyExchanger keyExchanger;
    private final OutputStream out;
    private final KeyAlgorithm[] keyAlgorithms;

    /**
     * The varargs array is kept as passed; with no algorithms given, keyAlgorithmFor always
     * throws.
     */
    public TransportImpl(final String host, final OutputStream out, final byte[] sessionId,
                         final KeyAlgorithm... keyAlgorithms) {
        this.connectionInfo = new ConnectionInfo(host);
        this.keyExchanger = new KeyExchanger(sessionId);
        this.out = out;
        this.keyAlgorithms = keyAlgorithms;
    }

    /** Sends the packet's bytes to the connection's output. */
    public void write(final SSHPacket packet)
            throws TransportException {
        try {
            // Flushing after every packet pushes it out at once rather than leaving it buffered;
            // an IOException from either call becomes a TransportException.
            out.write(packet.getCompactData());
            out.flush();
        } catch (IOException e) {
            throw new TransportException("Could not write packet", e);
        }
    }

    public KeyAlgorithm keyAlgorithmFor(final KeyType keyType)
            throws TransportException {
        // Scans in construction order and returns the first algorithm for the key type, so an
        // earlier entry wins over a later one of the same type.
        for (final KeyAlgorithm algorithm : keyAlgorithms) {
            if (algorithm.keyType == keyType) {
                return algorithm;
            }
        }
        throw new TransportException("Cannot find an available KeyAlgorithm for type " + keyType);
    }

}
