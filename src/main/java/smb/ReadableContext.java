/*
 * A negotiate context that can be encoded and reports its context type.
 */
package smb;

import protocol.Encodable;

public interface ReadableContext extends Encodable {
    int getType();
}
