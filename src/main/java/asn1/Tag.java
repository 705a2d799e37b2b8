/*
 * Subclasses supply the parser and serializer factories, while the shared fields describe the tag
 * itself and are set once.
 */
package asn1;

import codec.Codec;
import common.Decoder;
import encoding.Encoder;

import java.util.EnumSet;

/**
 * An ASN.1 tag: its class, number and form, and the forms its values may take. Each tag makes the
 * parser and the serializer for its values.
 */
public abstract class Tag<T> {
    public final TagClass tagClass;
    public final int tagNumber;
    public final TagForm form;
    public final EnumSet<?> forms;

    public Tag(TagClass tagClass, int tagNumber, TagForm form, EnumSet<?> forms) {
        this.tagClass = tagClass;
        this.tagNumber = tagNumber;
        this.form = form;
        this.forms = forms;
    }

    /**
     * The identifier octet (low tag numbers only): class bits, form bit and tag number.
     */
    public final int identifier() {
        // The parts are ORed, so each must stay in its own bits and only tag numbers 0 to 30 fit;
        // if the class and form bits are zero, tag 2 gives 2.
        return tagClass.bits | form.bits | tagNumber;
    }

    public abstract Codec newParser(Decoder source);

    public abstract Codec newSerializer(Encoder target);
}
