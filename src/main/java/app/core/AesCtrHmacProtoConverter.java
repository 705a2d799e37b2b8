/*
 * Converts proto enum numbers into AesCtrHmacParameters values with explicit cases. Numbers
 * outside the listed ones, including 0 from an absent field, throw GeneralSecurityException with
 * the number in the message.
 */
package app.core;

import java.security.GeneralSecurityException;

/** Maps the enum numbers of the AES-CTR-HMAC key protos to parameter values. */
public final class AesCtrHmacProtoConverter {
    private AesCtrHmacProtoConverter() {
    }

    /** Hash numbers: 1 SHA1, 2 SHA384, 3 SHA256, 4 SHA512, 5 SHA224. */
    public static AesCtrHmacParameters.HashType toHashType(int hash) throws GeneralSecurityException {
        // Mapped by case, not by ordinal: SHA224 is declared second but is number 5, and
        // toHashType(2) gives SHA384.
        switch (hash) {
            case 1:
                return AesCtrHmacParameters.HashType.SHA1;
            case 2:
                return AesCtrHmacParameters.HashType.SHA384;
            case 3:
                return AesCtrHmacParameters.HashType.SHA256;
            case 4:
                return AesCtrHmacParameters.HashType.SHA512;
            case 5:
                return AesCtrHmacParameters.HashType.SHA224;
            default:
                throw new GeneralSecurityException("Unable to parse HashType: " + hash);
        }
    }

    /** Output prefix numbers: 1 TINK, 2 LEGACY and 4 CRUNCHY (both CRUNCHY), 3 RAW. */
    public static AesCtrHmacParameters.Variant toVariant(int outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case 1:
                return AesCtrHmacParameters.Variant.TINK;
            // Both the legacy and the crunchy numbers become CRUNCHY, so converting back cannot
            // tell which one the proto held.
            case 2:
            case 4:
                return AesCtrHmacParameters.Variant.CRUNCHY;
            case 3:
                return AesCtrHmacParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
