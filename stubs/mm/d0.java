// Stand-in for the crypto library's ASN1String: an ASN.1 value with a text form.
package mm;

public interface d0 {
    String i();
}
