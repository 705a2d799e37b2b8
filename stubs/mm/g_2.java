// Stand-in for the crypto library's ASN1Encodable: anything with an ASN.1 form.
package mm;

public interface g_2 {
    x_2 h();
}
