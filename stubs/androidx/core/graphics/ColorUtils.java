// Stand-in for AndroidX core's ColorUtils: alpha and compositing of ARGB colours.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {
    /** A per-thread buffer for XYZ conversions. */
    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    private ColorUtils() {
    }

    /** The colour with its alpha replaced. */
    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** Draws foreground over background (source-over). */
    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int a = 0xff - (((0xff - bgAlpha) * (0xff - fgAlpha)) / 0xff);
        int r = composite(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
        int g = composite(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
        int b = composite(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    private static int composite(int fgC, int fgA, int bgC, int bgA, int a) {
        if (a == 0) {
            return 0;
        }
        return ((0xff * fgC * fgA) + (bgC * bgA * (0xff - fgA))) / (a * 0xff);
    }
}
