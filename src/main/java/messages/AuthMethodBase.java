/*
 * Callback for a packet outside the method's expected flow, given its message type and buffer; it
 * may fail with an auth or transport exception.
 */
package messages;

import net.schmizz.sshj.common.SSHPacket;
import net.schmizz.sshj.transport.TransportException;
import net.schmizz.sshj.userauth.UserAuthException;

/**
 * Receives the messages an auth method does not handle through the normal flow.
 */
public interface AuthMethodBase {

    void handleUnexpected(MessageType cmd, SSHPacket buf)
            throws UserAuthException, TransportException;

}
