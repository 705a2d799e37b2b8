package asn1;

import codec.Codec;
import common.Decoder;
import encoding.Encoder;
import types.BitString;

import java.util.EnumSet;

public final class BitStringType extends Tag<BitString> {

    public BitStringType(EnumSet<?> forms) {
        // Universal tag 3 (BIT STRING), always primitive; the given form set goes to Tag as is.
        super(TagClass.UNIVERSAL, 0x03, TagForm.PRIMITIVE, forms);
    }

    @Override
    public final Codec newParser(Decoder source) {
        return new BitString.Parser(source);
    }

    @Override
    public final Codec newSerializer(Encoder target) {
        return new BitString.Serializer(target);
    }
}
