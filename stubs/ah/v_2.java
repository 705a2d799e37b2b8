// Stand-in for the Kotlin runtime's kotlin.jvm.internal.Reflection: the KClass of a Java class.
package ah;

public final class v_2 {
    private v_2() {
    }

    public static e_2 a(Class<?> jClass) {
        return new e_2(jClass);
    }
}
