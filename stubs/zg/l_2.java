// Stand-in for the Kotlin runtime's kotlin.jvm.functions.Function1.
package zg;

public interface l_2 {
    Object l(Object p1);
}
