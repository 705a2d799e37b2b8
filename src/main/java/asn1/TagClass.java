/*
 * Maps each ASN.1 tag class to its bits in the identifier octet.
 */
package asn1;

public enum TagClass {
    UNIVERSAL(0x00),
    APPLICATION(0x40),
    CONTEXT_SPECIFIC(0x80),
    PRIVATE(0xC0);

    public int bits;

    TagClass(int bits) {
        this.bits = bits;
    }
}
