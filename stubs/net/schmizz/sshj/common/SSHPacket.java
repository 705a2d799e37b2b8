// Stands in for sshj's net.schmizz.sshj.common.SSHPacket: a buffer that starts with its message
// number.
package net.schmizz.sshj.common;

import messages.MessageType;

public final class SSHPacket extends Buffer<SSHPacket> {

    public SSHPacket(MessageType msg) {
        putByte(msg.b);
    }
}
