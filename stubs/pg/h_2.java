// Stand-in for the Kotlin runtime's kotlin.Lazy: a value computed on first use.
package pg;

public interface h_2 {
    Object getValue();
}
