/*
 * Performs SSH public-key user authentication in two rounds. buildRequest sends a query with the
 * signature flag at 0, carrying the key algorithm name and encoded public key. When the server
 * answers with USERAUTH_60, handleUnexpected rebuilds the request with the flag at 1, signs the
 * session id followed by that request with the private key, appends the encoded signature and
 * writes it. Any other message type goes to the base handler, which throws.
 */
package userauth;

import params.AuthParams;

import keys.KeyProvider;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;

import net.schmizz.sshj.common.Buffer;
import net.schmizz.sshj.common.KeyType;
import net.schmizz.sshj.common.SSHPacket;
import net.schmizz.sshj.transport.TransportException;
import net.schmizz.sshj.userauth.UserAuthException;

import messages.MessageType;

import signature.Signature;

import transport.Transport;
import transport.TransportImpl;

public final class PublicKeyAuth
        extends AbstractKeyAuth {

    public PublicKeyAuth(final KeyProvider kp) {
        super(kp);
    }

    @Override
    public final void handleUnexpected(final MessageType cmd, final SSHPacket buf)
            throws UserAuthException, TransportException {
        if (cmd == MessageType.USERAUTH_60) {
            log.debug("Key acceptable, sending signed request");
            final Transport trans = ((AuthParams) context).connection.transport;
            final SSHPacket req = buildKeyRequest(true);

            final PrivateKey privkey;
            try {
                privkey = key.getPrivate();
            } catch (IOException e) {
                throw new UserAuthException("Problem getting private key from " + key, e);
            }

            // The signature algorithm is chosen from the private key's type; if the transport has
            // none for it, the failure is reported as UserAuthException.
            final KeyType kt = KeyType.fromKey(privkey);
            final Signature signature;
            try {
                signature = ((TransportImpl) ((AuthParams) context).connection.transport).keyAlgorithmFor(kt).newSignature();
            } catch (TransportException e) {
                throw new UserAuthException("No KeyAlgorithm configured for key " + kt);
            }
            signature.initSign(privkey);

            final Buffer<Buffer.PlainBuffer> sigBuf = new Buffer.PlainBuffer();

            // The signed data is the session id as a length-prefixed string, followed by the bytes
            // of the request built so far.
            final byte[] sessionId = ((TransportImpl) trans).keyExchanger.sessionId;
            final byte[] sessionInnerBuf = Arrays.copyOf(sessionId, sessionId.length);
            sigBuf.putString(sessionInnerBuf, 0, sessionInnerBuf.length);

            sigBuf.putBuffer(req);
            signature.update(sigBuf.getCompactData());

            final String algname = signature.getSignatureName();
            final byte[] sigEnc = signature.encode(signature.sign());

            // The signature field is itself a string holding the algorithm name and the encoded
            // signature, so both go into their own buffer, which is then appended to the request
            // as one string.
            final Buffer<Buffer.PlainBuffer> encBuf = new Buffer.PlainBuffer();
            encBuf.putString(algname);
            encBuf.putString(sigEnc, 0, sigEnc.length);

            final byte[] encodedSignature = encBuf.getCompactData();
            req.putString(encodedSignature, 0, encodedSignature.length);

            ((TransportImpl) trans).write(req);
        } else
            super.handleUnexpected(cmd, buf);
    }

    @Override
    public final SSHPacket buildRequest()
            throws UserAuthException {
        return buildKeyRequest(false);
    }

    public final SSHPacket buildKeyRequest(final boolean hasSig)
            throws UserAuthException {
        log.debug("Attempting authentication using {}", key);
        final SSHPacket req = super.buildRequest();
        // This flag byte tells the server whether a signature follows: 0 for the query, 1 for the
        // signed request.
        req.putByte(hasSig ? (byte) 1 : (byte) 0);
        final PublicKey pub;
        try {
            pub = key.getPublic();
        } catch (IOException e) {
            throw new UserAuthException("Problem getting public key from " + key, e);
        }
        final KeyType kt = KeyType.fromKey(pub);
        try {
            // After the flag come the algorithm name and the public key blob, which its KeyType
            // encodes into a separate buffer.
            req.putString(((TransportImpl) ((AuthParams) context).connection.transport).keyAlgorithmFor(kt).getAlgorithmName());
            final Buffer<Buffer.PlainBuffer> keyBuf = new Buffer.PlainBuffer();
            kt.putPubKeyIntoBuffer(pub, keyBuf);
            final byte[] encodedKey = keyBuf.getCompactData();
            req.putString(encodedKey, 0, encodedKey.length);
        } catch (IOException e) {
            throw new UserAuthException("No KeyAlgorithm configured for key " + kt);
        }
        return req;
    }
}
