/*
 * Base of requests, typed by the response R they expect; createEntry builds that response for a
 * ClientContext.
 */
package smb2;

import protocol.ClientContext;
import protocol.Configuration;

/**
 * A request, which makes the response entry it expects.
 */
public abstract class Smb2Request<R extends Smb2Response> extends Smb2Message {

    protected Smb2Request(Configuration config, int command) {
        super(config, command);
    }

    public abstract Smb2Response createEntry(ClientContext context);
}
