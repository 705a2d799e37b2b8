// Stand-in for the Kotlin runtime's kotlin.jvm.internal.ClassReference: the KClass of a Java
// class.
package ah;

public final class e_2 implements eh.b_2 {
    public final Class<?> a;

    public e_2(Class<?> jClass) {
        this.a = jClass;
    }
}
