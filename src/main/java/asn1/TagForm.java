/*
 * Maps the ASN.1 primitive and constructed forms to their identifier-octet bit.
 */
package asn1;

public enum TagForm {
    PRIMITIVE(0x00),
    CONSTRUCTED(0x20);

    public int bits;

    TagForm(int bits) {
        this.bits = bits;
    }
}
