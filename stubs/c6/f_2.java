// Stand-in for the Kotlin runtime's kotlin.jvm.JvmClassMappingKt: the Java class of a KClass.
package c6;

public final class f_2 {
    private f_2() {
    }

    public static Class<?> D(eh.b_2 kClass) {
        return ((ah.e_2) kClass).a;
    }
}
