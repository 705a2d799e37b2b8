/*
 * A negotiate context that can be decoded and reports its context type.
 */
package smb;

import protocol.Decodable;

public interface WritableContext extends Decodable {
    int getType();
}
