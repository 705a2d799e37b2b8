package app.core;

import android.os.Build;

import java.util.Objects;

/** Small shared helpers. */
public final class CommonUtil {
    public static final int apiLevel = Build.VERSION.SDK_INT;

    private CommonUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
