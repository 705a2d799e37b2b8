// Stand-in for the crypto library's ASN1ObjectIdentifier: a dotted OID such as "2.5.4.3".
package mm;

import java.io.ByteArrayOutputStream;

public final class p_2 extends x_2 {
    /** The dotted identifier. */
    public final String c;

    public p_2(String identifier) {
        this.c = identifier;
    }

    @Override
    int tag() {
        return 0x06;
    }

    @Override
    byte[] contents() {
        String[] arcs = c.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeArc(out, Long.parseLong(arcs[0]) * 40 + Long.parseLong(arcs[1]));
        for (int i = 2; i < arcs.length; i++) {
            writeArc(out, Long.parseLong(arcs[i]));
        }
        return out.toByteArray();
    }

    private static void writeArc(ByteArrayOutputStream out, long value) {
        int shift = 0;
        while ((value >>> (shift + 7)) != 0) {
            shift += 7;
        }
        for (; shift > 0; shift -= 7) {
            out.write((int) (value >>> shift) & 0x7f | 0x80);
        }
        out.write((int) value & 0x7f);
    }

    static p_2 fromContents(byte[] contents) {
        StringBuilder sb = new StringBuilder();
        long value = 0;
        boolean first = true;
        for (byte b : contents) {
            value = value << 7 | (b & 0x7f);
            if ((b & 0x80) == 0) {
                if (first) {
                    int top = (int) Math.min(value / 40, 2);
                    sb.append(top).append('.').append(value - top * 40L);
                    first = false;
                } else {
                    sb.append('.').append(value);
                }
                value = 0;
            }
        }
        return new p_2(sb.toString());
    }
}
