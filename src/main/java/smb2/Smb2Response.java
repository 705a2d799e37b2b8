/*
 * Base of responses; it holds only the Configuration passed in by subclasses.
 */
package smb2;

import protocol.Configuration;

/**
 * A response, made for the configuration of the request it answers.
 */
public abstract class Smb2Response {
    public final Configuration config;

    protected Smb2Response(Configuration config) {
        this.config = config;
    }
}
