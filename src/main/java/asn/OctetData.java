/*
 * Clones on construction and on every read, so changes made outside never reach the held octets.
 */
package asn;

/** An octet string: bytes taken as they are. */
public final class OctetData {
    private final byte[] octets;

    public OctetData(byte[] octets) {
        this.octets = octets.clone();
    }

    public byte[] getOctets() {
        return octets.clone();
    }
}
