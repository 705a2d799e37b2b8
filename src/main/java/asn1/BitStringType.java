package asn1;

import codec.Codec;
import common.Decoder;
import encoding.Encoder;
import types.BitString;

import java.util.EnumSet;

public final class BitStringType extends Tag<BitString> {

    public BitStringType(EnumSet<?> bits) {
        // Universal tag 3 (BIT STRING), always primitive; the given bit set goes to Tag as is.
        super(TagClass.UNIVERSAL, 0x03, TagForm.PRIMITIVE, bits);
    }

    @Override
    public final Codec newParser(Decoder source) {
        return new BitString.Parser(source);
    }

    @Override
    public final Codec newSerializer(Encoder v) {
        return new BitString.Serializer(v);
    }
}
