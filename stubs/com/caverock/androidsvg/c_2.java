// Stand-in for AndroidSVG's SVG document (c_2): parses an SVG stream and keeps what its root
// <svg> element says of the document's width, height and view box.
package com.caverock.androidsvg;

import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public final class c_2 {

    /** The root element, or null when the document has no <svg> root. */
    public Root a;

    /** The root <svg> element's attributes; a length of -1 is absent or relative. */
    public static final class Root {

        public float width = -1;
        public float height = -1;
        public RectF viewBox;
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

    public static c_2 d(InputStream inputStream) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(inputStream, null);
        c_2 svg = new c_2();
        int event = parser.next();
        while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
            event = parser.next();
        }
        if (event == XmlPullParser.START_TAG && parser.getName().equals("svg")) {
            Root root = new Root();
            root.width = length(parser.getAttributeValue(null, "width"));
            root.height = length(parser.getAttributeValue(null, "height"));
            root.viewBox = viewBox(parser.getAttributeValue(null, "viewBox"));
            svg.a = root;
        }
        return svg;
    }

    /** The document size at 96 dpi: width c and height d, each -1 when absent. */
    public Box a() {
        if (a == null) {
            throw new IllegalArgumentException("SVG document is empty");
        }
        return new Box(0, 0, a.width, a.height);
    }

    /** The root's view box, or null. */
    public RectF b() {
        if (a == null) {
            throw new IllegalArgumentException("SVG document is empty");
        }
        return a.viewBox;
    }

    private static float length(String value) {
        if (value == null) {
            return -1;
        }
        String text = value.trim();
        int end = text.length();
        while (end > 0 && Character.isLetter(text.charAt(end - 1))) {
            end--;
        }
        float perUnit;
        switch (text.substring(end)) {
            case "": case "px": perUnit = 1; break;
            case "in": perUnit = 96; break;
            case "cm": perUnit = 96 / 2.54f; break;
            case "mm": perUnit = 96 / 25.4f; break;
            case "pt": perUnit = 96 / 72f; break;
            case "pc": perUnit = 16; break;
            // %, em and ex depend on what holds the document
            default: return -1;
        }
        try {
            return Float.parseFloat(text.substring(0, end)) * perUnit;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static RectF viewBox(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.trim().split("[\\s,]+");
        if (parts.length != 4) {
            return null;
        }
        try {
            float left = Float.parseFloat(parts[0]);
            float top = Float.parseFloat(parts[1]);
            float width = Float.parseFloat(parts[2]);
            float height = Float.parseFloat(parts[3]);
            return width > 0 && height > 0 ? new RectF(left, top, left + width, top + height) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
