/*
 * Turns the output prefix number from a key proto into a CmacVariant. Any number outside 1 to 4,
 * including 0 from an absent field, throws GeneralSecurityException naming the number; for example
 * 3 gives RAW and 5 throws.
 */
package app.core;

import java.security.GeneralSecurityException;

/** Maps the output prefix numbers of the AES-CMAC key protos to variants. */
public final class AesCmacProtoConverter {
    private AesCmacProtoConverter() {
    }

    /** Output prefix numbers: 1 TINK, 2 LEGACY, 3 RAW, 4 CRUNCHY. */
    public static CmacVariant toVariant(int outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case 1:
                return CmacVariant.TINK;
            case 2:
                return CmacVariant.LEGACY;
            case 3:
                return CmacVariant.RAW;
            case 4:
                return CmacVariant.CRUNCHY;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
