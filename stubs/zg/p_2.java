// Stand-in for the Kotlin runtime's kotlin.jvm.functions.Function2.
package zg;

public interface p_2 {
    Object j(Object p1, Object p2);
}
