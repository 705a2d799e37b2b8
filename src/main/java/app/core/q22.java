package app.core;

import java.security.GeneralSecurityException;

/** The proto serialization of AES-CMAC parameters. */
public final class q22 {
    public static final n12 a = new n12();

    private q22() {
    }

    /** Output prefix numbers: 1 TINK, 2 LEGACY, 3 RAW, 4 CRUNCHY. */
    public static CmacVariant a(int outputPrefixType) throws GeneralSecurityException {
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
