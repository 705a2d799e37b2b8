// Stand-in for the Kotlin runtime's null checks (kotlin.jvm.internal.Intrinsics); hands on to
// kotlin-stdlib's own.
package ah;

import kotlin.jvm.internal.Intrinsics;

public final class l_2 {
    private l_2() {
    }

    /** Checks that a non-null parameter is not null. */
    public static void e(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Checks that a platform call's result is not null. */
    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
