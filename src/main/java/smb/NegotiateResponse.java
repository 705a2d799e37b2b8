/*
 * Response to a negotiate request; it only passes the configuration on to Smb2Response.
 */
package smb;

import protocol.Configuration;
import smb2.Smb2Response;

/**
 * The response a NegotiateRequest expects.
 */
public final class NegotiateResponse extends Smb2Response {

    public NegotiateResponse(Configuration config) {
        super(config);
    }
}
