/*
 * Wraps one key template, and the template keeps the type URL, format bytes and prefix type
 * exactly as given, without checks.
 */
package app.core;

/** Key parameters in their serialized form: a key template. */
public final class ProtoKeyParameters {
    public final Template template;

    public ProtoKeyParameters(Template template) {
        this.template = template;
    }

    /**
     * The type URL of the key, its serialized key format and the output prefix type (0 unknown,
     * 1 TINK, 2 LEGACY, 3 RAW, 4 CRUNCHY).
     */
    public static final class Template {
        private final String typeUrl;
        /**
         * The array is stored and returned as the same object, so a caller that changes it also
         * changes what getValue returns.
         */
        private final byte[] value;
        /**
         * Only the number is kept, and a value outside 0 to 4 is stored without complaint.
         */
        private final int outputPrefixType;

        public Template(String typeUrl, byte[] value, int outputPrefixType) {
            this.typeUrl = typeUrl;
            this.value = value;
            this.outputPrefixType = outputPrefixType;
        }

        public String getTypeUrl() {
            return typeUrl;
        }

        public byte[] getValue() {
            return value;
        }

        public int getOutputPrefixType() {
            return outputPrefixType;
        }
    }
}
