/*
 * Constants carry their message numbers as bytes; 50 and 60 fit unchanged under the cast.
 */
package messages;

/**
 * SSH message numbers used during user authentication.
 */
public enum MessageType {

    USERAUTH_REQUEST(50),
    /** USERAUTH_PK_OK for "publickey": the server accepts the offered key. */
    USERAUTH_60(60);

    public final byte b;

    MessageType(final int b) {
        this.b = (byte) b;
    }

}
