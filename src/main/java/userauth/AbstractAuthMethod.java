/*
 * Shared base for SSH user-auth methods. It keeps the method name and the context set through
 * setContext, builds the common USERAUTH_REQUEST header of username, next service name and method
 * name, and writes it through the connection's TransportImpl. Subclasses extend buildRequest to
 * append method-specific fields and override handleUnexpected to accept extra message types; the
 * default rejects any with UserAuthException. setContext must come before sendRequest,
 * buildRequest or createRequestInfo, since each casts context to AuthParams.
 */
package userauth;

import params.AuthConfig;
import params.AuthParams;

import logging.Logger;
import logging.LoggerFactory;

import authinfo.AuthRequestInfo;

import net.schmizz.sshj.common.SSHPacket;
import net.schmizz.sshj.transport.TransportException;
import net.schmizz.sshj.userauth.UserAuthException;

import messages.MessageType;
import messages.PacketHandler;

import transport.TransportImpl;

/**
 * A skeletal implementation for auth methods.
 */
public abstract class AbstractAuthMethod
        implements AuthMethod
{

    public Logger log = LoggerFactory.getLogger(getClass());
    public AuthConfig context;

    public final String methodName;

    public AbstractAuthMethod(final String methodName) {
        this.methodName = methodName;
    }

    @Override
    public final String getName() {
        return methodName;
    }

    @Override
    public final void init(final PacketHandler plugged) {
        log = LoggerFactory.getLogger(getClass());
    }

    @Override
    public final void setContext(final AuthParams ctx) {
        this.context = ctx;
    }

    @Override
    public void reset() {
    }

    /**
     * buildRequest is overridable, so the subclass decides the packet content written here.
     */
    @Override
    public final void sendRequest()
            throws UserAuthException, TransportException {
        ((TransportImpl) ((AuthParams) context).connection.transport).write(buildRequest());
    }

    @Override
    public void handleUnexpected(final MessageType cmd, final SSHPacket buf)
            throws UserAuthException, TransportException {
        throw new UserAuthException("Unknown packet received during " + methodName + " auth: " + cmd);
    }

    public SSHPacket buildRequest()
            throws UserAuthException {
        final SSHPacket buf = new SSHPacket(MessageType.USERAUTH_REQUEST);
        buf.putString(((AuthParams) context).username);
        buf.putString(((AuthParams) context).nextService.getName());
        buf.putString(methodName);
        return buf;
    }

    /**
     * Pairs the context username with the host from the transport's connection info.
     */
    public final AuthRequestInfo createRequestInfo() {
        return new AuthRequestInfo(((AuthParams) context).username,
                ((TransportImpl) ((AuthParams) context).connection.transport).connectionInfo.host);
    }

}
