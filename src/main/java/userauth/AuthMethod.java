/*
 * Contract for an SSH user-auth method: it takes a packet handler and AuthParams context, reports
 * its name, sends its request and can be reset.
 */
package userauth;

import messages.AuthMethodBase;
import messages.PacketHandler;

import net.schmizz.sshj.transport.TransportException;
import net.schmizz.sshj.userauth.UserAuthException;

import params.AuthParams;

public interface AuthMethod
        extends AuthMethodBase {

    void init(PacketHandler h);

    void setContext(AuthParams ctx);

    String getName();

    void sendRequest()
            throws UserAuthException, TransportException;

    void reset();

}
