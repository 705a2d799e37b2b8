// Stand-in for AndroidSVG's SVG document (c_2) under its short name: parsing, the document size
// and the view box are handed on to AndroidSVG's SVG (com.caverock:androidsvg-aar).
package com.caverock.androidsvg;

import android.graphics.RectF;

import java.io.InputStream;

public final class c_2 {

    /** The root <svg> element, or null when the document has none. */
    public Object a;

    private final SVG svg;

    private c_2(SVG svg) {
        this.svg = svg;
        this.a = svg.getRootElement();
    }

    /** A box: left a, top b, width c, height d. */
    public static final class Box {

        public final float a;
        public final float b;
        public final float c;
        public final float d;

        Box(float a, float b, float c, float d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }

    public static c_2 d(InputStream inputStream) throws SVGParseException {
        return new c_2(SVG.getFromInputStream(inputStream));
    }

    /** The document size: width c and height d, each -1 when absent or relative. */
    public Box a() {
        return new Box(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
    }

    /** The root's view box, or null. */
    public RectF b() {
        return svg.getDocumentViewBox();
    }
}
