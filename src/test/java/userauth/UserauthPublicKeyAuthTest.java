/*
 * Tests PublicKeyAuth, the SSH "publickey" user authentication, by letting it write through a
 * TransportImpl into the shared out stream and then decoding the bytes by hand. auth() wires a key
 * provider around a key pair, a list of key algorithms and the user "alice". readRequest checks a
 * request up to the key blob with the expected flag. sendRequest produces the unsigned probe,
 * while handling a USERAUTH_60 message produces a request carrying a signature, which is verified
 * against RFC 4252 signed data. The other tests cover the errors for an unreadable private key, no
 * matching algorithm and an unexpected message, plus getName and createRequestInfo.
 */
package userauth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import authinfo.AuthRequestInfo;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import keys.KeyProvider;
import messages.MessageType;
import net.schmizz.sshj.common.KeyType;
import net.schmizz.sshj.userauth.UserAuthException;
import org.junit.Before;
import org.junit.Test;
import params.AuthParams;
import params.Service;
import transport.KeyAlgorithm;
import transport.TransportImpl;

public class UserauthPublicKeyAuthTest {

    /**
     * The session id is mixed into the signed data checked in signedRequest.
     */
    private static final byte[] SESSION_ID = {1, 2, 3, 4};
    /**
     * Every transport built by auth() writes here, and a fresh test instance starts it empty, so
     * readRequest sees exactly one request.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private KeyPair pair;

    @Before
    public void setUp() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        pair = gen.generateKeyPair();
    }

    /**
     * With unreadable set, getPrivate throws IOException while getPublic still answers; algs are
     * the key algorithms handed to the transport.
     */
    private PublicKeyAuth auth(KeyPair kp, boolean unreadable, KeyAlgorithm... algs) {
        TransportImpl t = new TransportImpl("host.example", out, SESSION_ID, algs);
        Service conn = new Service("ssh-connection", t);
        PublicKeyAuth auth = new PublicKeyAuth(new KeyProvider() {
            public PrivateKey getPrivate() throws IOException {
                if (unreadable) throw new IOException("locked");
                return kp.getPrivate();
            }

            public PublicKey getPublic() {
                return kp.getPublic();
            }
        });
        auth.setContext(new AuthParams("alice", conn, conn));
        return auth;
    }

    private PublicKeyAuth auth() {
        return auth(pair, false, new KeyAlgorithm(KeyType.RSA, "rsa-sha2-256", "SHA256withRSA"));
    }

    /**
     * An SSH string: a 4-byte big-endian length, then that many bytes.
     */
    private static String str(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, "UTF-8");
    }

    /** Reads the request up to the key and checks it; returns the stream after it. */
    private DataInputStream readRequest(int flag) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(out.toByteArray()));
        // Message number 50, SSH_MSG_USERAUTH_REQUEST.
        assertEquals(50, in.readByte());
        assertEquals("alice", str(in));
        assertEquals("ssh-connection", str(in));
        assertEquals("publickey", str(in));
        assertEquals(flag, in.readByte());
        // The algorithm name is rsa-sha2-256, while the blob below still names the key type
        // ssh-rsa.
        assertEquals("rsa-sha2-256", str(in));
        int blobLength = in.readInt();
        // These bytes must remain once the blob is read; the check after e and n proves the blob
        // holds nothing more.
        int afterBlob = in.available() - blobLength;
        assertEquals("ssh-rsa", str(in));
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        byte[] e = new byte[in.readInt()];
        in.readFully(e);
        // Exponent and modulus are SSH mpints, which BigInteger reads as big-endian two's
        // complement.
        assertEquals(pub.getPublicExponent(), new BigInteger(e));
        byte[] n = new byte[in.readInt()];
        in.readFully(n);
        assertEquals(pub.getModulus(), new BigInteger(n));
        assertEquals(afterBlob, in.available());
        return in;
    }

    @Test
    public void probe() throws Exception {
        auth().sendRequest();
        assertEquals(0, readRequest(0).available());
    }

    @Test
    public void signedRequest() throws Exception {
        auth().handleUnexpected(MessageType.USERAUTH_60, null);
        DataInputStream in = readRequest(1);
        // Everything before the signature field is the request, and those bytes are what was
        // signed.
        int requestLength = out.size() - in.available();
        // The signature field is a string wrapping string(algorithm) and string(signature bytes),
        // so its length is what remains minus its own 4-byte prefix.
        assertEquals(in.available() - 4, in.readInt());
        assertEquals("rsa-sha2-256", str(in));
        byte[] sig = new byte[in.readInt()];
        in.readFully(sig);
        assertEquals(0, in.available());

        // RFC 4252 section 7: signed over string(session id), then the request.
        java.security.Signature verifier = java.security.Signature.getInstance("SHA256withRSA");
        verifier.initVerify(pair.getPublic());
        // For a request of L bytes the buffer holds 4 + 4 + L bytes: the id's length, the id, then
        // the request.
        verifier.update(ByteBuffer.allocate(4 + SESSION_ID.length + requestLength).putInt(SESSION_ID.length)
                .put(SESSION_ID).put(out.toByteArray(), 0, requestLength).array());
        assertTrue(verifier.verify(sig));
    }

    @Test
    public void unreadableKeyOrMissingAlgorithmFails() throws Exception {
        try {
            // The private key cannot be read, so no signature can be made.
            auth(pair, true, new KeyAlgorithm(KeyType.RSA, "ssh-rsa", "SHA1withRSA"))
                    .handleUnexpected(MessageType.USERAUTH_60, null);
            fail();
        } catch (UserAuthException e) {
            assertTrue(e.getMessage().startsWith("Problem getting private key"));
        }
        try {
            // No KeyAlgorithm is given, so none matches the RSA key's ssh-rsa type.
            auth(pair, false).sendRequest();
            fail();
        } catch (UserAuthException e) {
            assertEquals("No KeyAlgorithm configured for key ssh-rsa", e.getMessage());
        }
        // Neither failure wrote any bytes to out.
        assertEquals(0, out.size());
    }

    @Test
    public void otherMessageNameAndRequestInfo() throws Exception {
        PublicKeyAuth auth = auth();
        try {
            auth.handleUnexpected(MessageType.USERAUTH_REQUEST, null);
            fail();
        } catch (UserAuthException e) {
            assertEquals("Unknown packet received during publickey auth: USERAUTH_REQUEST", e.getMessage());
        }
        assertEquals("publickey", auth.getName());
        AuthRequestInfo info = auth.createRequestInfo();
        // The request info pairs the AuthParams username with the transport's host.
        assertArrayEquals(new String[]{"alice", "host.example"}, new String[]{info.username, info.host});
    }
}
